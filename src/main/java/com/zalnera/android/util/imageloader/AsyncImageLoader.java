package com.zalnera.android.util.imageloader;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AsyncImageLoader {
	/** Empties the image caches (memory and disk). */
	public static void clear() {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
	}
}
