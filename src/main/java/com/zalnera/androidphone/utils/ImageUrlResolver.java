package com.zalnera.androidphone.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Picks the poster size in an image address for the screen. The image servers keep each picture
 * in several sizes named in the path ("/cp120/", "_96X128."); on screens 480 px wide or more the
 * small sizes are swapped for the large ones ("/cp308/", "_230X306.").
 */
public class ImageUrlResolver {

	private final boolean largeScreen;

	public ImageUrlResolver(Context context) {
		largeScreen = context.getResources().getDisplayMetrics().widthPixels >= 480;
	}

	/**
	 * The address sized for this screen, or null when there is no address.
	 */
	public String normalizeImageUrl(String url) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
			return null;
		}
		return adjustImageUrl(url.trim());
	}

	/**
	 * The address sized for this screen; an empty address is handed back as it is.
	 */
	public String adjustImageUrl(String url) {
		if (TextUtils.isEmpty(url) || !largeScreen) {
			return url;
		}
		return url.replaceFirst("(?<=/)cp\\d+(?=/)", "cp308").replace("_96X128.", "_230X306.");
	}
}
