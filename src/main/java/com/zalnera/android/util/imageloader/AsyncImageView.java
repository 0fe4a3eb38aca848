package com.zalnera.android.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.NetworkUtils;

/**
 * An ImageView that shows an image from a url (or a local file) through Universal Image Loader,
 * with a placeholder until it comes and when it fails. On a mobile network with the user's "no
 * images on mobile networks" setting on, only images already in the caches are shown.
 */
public class AsyncImageView extends ImageView {

	/** Told whether the image came (true) or failed (false). */
	public interface OnLoadingCompleteListener {
		void onResult(boolean result, View v);
	}

	private static final int ROUND_CORNER_PX = 8;
	/** Whether the device is on a mobile network, as the connectivity receiver last said (null: ask). */
	private static Boolean mobileNetwork;

	private String url;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static void setMobileNetwork(boolean mobile) {
		mobileNetwork = mobile;
	}

	/** The loader, set up with defaults when the application has not set it up. */
	static ImageLoader loader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	/** Forgets the cached copies of the image file of the device at url (a path), as setImageLocal shows it. */
	public static void removeCache(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (url == null || !loader.isInited()) {
			return;
		}
		MemoryCacheUtils.removeFromCache(fileUri(url), loader.getMemoryCache());
		DiskCacheUtils.removeFromCache(fileUri(url), loader.getDiskCache());
	}

	public String getUrl() {
		return url;
	}

	public void setImageUrl(String url) {
		setImageUrl(url, 0);
	}

	public void setImageUrl(String url, int defaultRes) {
		setImageUrl(url, defaultRes, null);
	}

	public void setImageUrl(String url, int defaultRes, OnLoadingCompleteListener listener) {
		display(url, options(defaultRes).build(), listener);
	}

	public void setImageUrl(DisplayImageOptions options, String url) {
		display(url, options, null);
	}

	public void loadImage(DisplayImageOptions options, String url) {
		display(url, options, null);
	}

	public void setRoundCornerImageUrl(String url) {
		setRoundCornerImageUrl(url, 0);
	}

	public void setRoundCornerImageUrl(String url, int defaultRes) {
		display(url, options(defaultRes).displayer(new RoundedBitmapDisplayer(ROUND_CORNER_PX)).build(), null);
	}

	/** Shows an image file of the device. */
	public void setImageLocal(String path, int defaultRes) {
		display(fileUri(path), options(defaultRes).build(), null);
	}

	/** The loader's uri (and cache key) of an image file of the device. */
	private static String fileUri(String path) {
		return path == null || path.startsWith("file://") ? path : "file://" + path;
	}

	private static DisplayImageOptions.Builder options(int defaultRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(defaultRes).cacheInMemory(true).cacheOnDisk(true);
	}

	private void display(String url, DisplayImageOptions options, final OnLoadingCompleteListener listener) {
		this.url = url;
		ImageLoader loader = loader(getContext());
		boolean mobile = mobileNetwork != null ? mobileNetwork : NetworkUtils.isMobileNetwork(getContext());
		loader.denyNetworkDownloads(mobile && ConfigUtil.is3GNoImage(getContext()));
		loader.displayImage(url, this, options, listener == null ? null : new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onResult(true, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.onResult(false, view);
			}
		});
	}
}
