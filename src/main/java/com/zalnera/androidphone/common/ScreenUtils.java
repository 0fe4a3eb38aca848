package com.zalnera.androidphone.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size and the channel-type rules that choose how a video opens and is laid out.
 * Type 211231 is the sensation type (opened in SensationDetailActivity by vid); types 1, 2, 3
 * and 75099 (movie, series, cartoon, VIP) are the long-video categories.
 */
public class ScreenUtils {

	public static final int TYPE_SENSATION = 211231;

	/**
	 * Width of the activity's display in pixels.
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static boolean isSensationTypeCode(int type) {
		return type == TYPE_SENSATION;
	}

	/**
	 * A type given as text; anything that is not a number is not the sensation type.
	 */
	public static boolean isSensationType(String type) {
		try {
			return type != null && isSensationTypeCode(Integer.parseInt(type.trim()));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isSensationType(int type) {
		return isSensationTypeCode(type);
	}

	public static boolean isSensation(int type) {
		return isSensationTypeCode(type);
	}

	public static boolean isSensationCategory(int categoryId) {
		return isSensationTypeCode(categoryId);
	}

	public static boolean isSensationChannel(String type) {
		return isSensationType(type);
	}

	/**
	 * Search groups of the sensation type show a subtitle and their own empty poster.
	 */
	public static boolean isPpTagType(int channelType) {
		return isSensationTypeCode(channelType);
	}

	public static boolean isLongVideo(int categoryId) {
		return categoryId == 1 || categoryId == 2 || categoryId == 3 || categoryId == 75099;
	}

	public static boolean isLongVideoCategory(int categoryId) {
		return isLongVideo(categoryId);
	}
}
