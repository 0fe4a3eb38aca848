package com.zalnera.android.util;

import android.content.Context;

/** Conversions between dp/sp and pixels, and the screen's size in pixels. */
public class DisplayUtil {

	public static int dip2px(Context context, double dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context context, double px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** sp times the display's scaled density (either order), in pixels. */
	public static int sp2px(float a, float b) {
		return (int) (a * b + 0.5f);
	}

	/** The screen's long side, its height in portrait: the callers take it so (a dialog's height, the room below a 16:9 player). */
	public static int screenWidthPx(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** The screen's short side, its width in portrait: the callers take it so (a dialog's width, two columns of cells). */
	public static int screenHeightPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
