package com.zalnera.core.log;

import com.zalnera.android.util.LogUtils;

/**
 * Log lines of the statistics and update code, written through LogUtils.
 */
public final class StatLogger {

	private StatLogger() {
	}

	public static void log(String message) {
		LogUtils.error(message);
	}

	public static void logError(Throwable e) {
		LogUtils.error(e.toString(), e);
	}
}
