package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.util.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The channel's watermark over the video: the picture and place the play result's logo config give
 * (LogoUrlLoader picks the picture, LogoBitmapLoader places it).
 */
public class PlayerLogo extends ImageView {
	BoxPlayResult logoInfo;
	LayoutChangeListener layoutChangeListener;
	boolean inMultiWindow;
	private String imageUrl;

	public PlayerLogo(Context context) {
		super(context);
	}

	public PlayerLogo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLogoListener(LayoutChangeListener listener) {
		layoutChangeListener = listener;
	}

	/** A new play result (null: no logo until the next one). */
	public void setPlayResult(BoxPlayResult result) {
		post(new LogoUrlLoader(this, result));
	}

	public void update(BoxPlayResult result) {
		setPlayResult(result);
	}

	/** Places the logo again (the screen turned or the window changed). */
	public void updateLogo(BoxPlayResult result, boolean inMultiWindow) {
		this.inMultiWindow = inMultiWindow;
		setPlayResult(result);
	}

	public boolean isLogoShown() {
		return getVisibility() == View.VISIBLE && logoInfo != null;
	}

	/** Fetches the picture at url off the main thread; null hides the logo. */
	void setImageUrl(final String url) {
		imageUrl = url;
		if (url == null) {
			setImageDrawable(null);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						InputStream in = conn.getInputStream();
						final Bitmap bitmap;
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
						if (bitmap != null && url.equals(imageUrl)) {
							post(new LogoBitmapLoader(PlayerLogo.this, bitmap));
						}
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					LogUtils.error("logo " + url + ": " + e);
				}
			}
		}, "player-logo").start();
	}
}
