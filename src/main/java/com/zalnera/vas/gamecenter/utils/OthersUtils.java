/*
 * Builds Universal Image Loader display options that cache in memory and on disk, decode bitmaps
 * as RGB_565, and show the given drawable while an image loads.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class OthersUtils {

	public static DisplayImageOptions createDisplayOptions(Context context,int defaultResId) {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(context.getResources().getDrawable(defaultResId))
				.build();
	}
}
