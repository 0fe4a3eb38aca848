package com.zalnera.android.data.common;

import com.zalnera.android.util.LogUtils;

/**
 * Tagged logging of the data layer, written through LogUtils.
 */
public class Log {

	public static void debug(String tag, String msg) {
		LogUtils.debug(tag + ": " + msg);
	}

	public static void info(String tag, String msg) {
		LogUtils.info(tag + ": " + msg);
	}
}
