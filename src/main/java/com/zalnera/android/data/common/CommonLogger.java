package com.zalnera.android.data.common;

import com.zalnera.android.util.LogUtils;

/**
 * Tagged logging that writes only once enabled.
 */
public class CommonLogger {

	public static boolean enabled = false;

	public static void log(String tag, String msg) {
		if (enabled) {
			LogUtils.info(tag + ": " + msg);
		}
	}
}
