package com.zalnera.pushmsgsdk.util;

import android.util.Log;

/**
 * The push SDK's log: debug and error lines under the caller's tag.
 */
public class LogUtil {
	public static boolean enabled = true;

	public static void d(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
