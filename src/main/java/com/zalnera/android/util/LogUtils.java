package com.zalnera.android.util;

import android.util.Log;

/**
 * The app's log. A message is written when its level (android.util.Log's VERBOSE=2 .. ASSERT=7)
 * is at least LOG_LEVEL; the application lowers LOG_LEVEL to VERBOSE when the log feature is on.
 */
public class LogUtils {
	public static final String TAG = "zalnera";

	public static int LOG_LEVEL = Log.WARN;

	private static void write(int level, String msg, Throwable t) {
		if (level < LOG_LEVEL) {
			return;
		}
		if (msg == null) {
			msg = "";
		}
		if (t != null) {
			msg = msg + '\n' + Log.getStackTraceString(t);
		}
		Log.println(level, TAG, msg);
	}

	public static void verbose(String msg) {
		write(Log.VERBOSE, msg, null);
	}

	public static void debug(String msg) {
		write(Log.DEBUG, msg, null);
	}

	public static void debug(String msg, Throwable t) {
		write(Log.DEBUG, msg, t);
	}

	public static void info(String msg) {
		write(Log.INFO, msg, null);
	}

	public static void info(String msg, Throwable t) {
		write(Log.INFO, msg, t);
	}

	public static void warn(String msg) {
		write(Log.WARN, msg, null);
	}

	public static void warn(String msg, Throwable t) {
		write(Log.WARN, msg, t);
	}

	public static void error(String msg) {
		write(Log.ERROR, msg, null);
	}

	public static void error(String msg, Throwable t) {
		write(Log.ERROR, msg, t);
	}

	public static void exception(String msg, Throwable t) {
		write(Log.ERROR, msg, t);
	}

	public static void logException(String msg, Throwable t) {
		write(Log.ERROR, msg, t);
	}

	public static void log(String msg) {
		write(Log.INFO, msg, null);
	}
}
