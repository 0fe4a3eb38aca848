package com.zalnera.androidphone.ui.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The thumbnail over the seek bar: it loads the sprite sheet that holds the frame of a time and shows
 * that frame (PreviewImageListener cuts it out). One sheet holds ROWS x COLUMNS frames, INTERVAL seconds apart.
 */
public class PreviewImage extends ImageView {
	private static final int COLUMNS = 10;
	private static final int ROWS = 10;
	private static final int INTERVAL = 10;
	boolean isLoading;

	public PreviewImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** source: the address of the sheets; format: their image type (jpg, png). */
	public void loadPreview(long id, long time, String source, String format) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		long sheet = time / (INTERVAL * ROWS * COLUMNS * 1000L);
		String url = source + "/" + id + "/" + sheet + "." + format;
		ImageLoader.getInstance().loadImage(url, new PreviewImageListener(this, COLUMNS, ROWS, time, INTERVAL));
	}
}
