/*
 * Logging wrappers for debug and error, gated by isEnabled, which returns false, so neither writes
 * anything. When enabled, each message is tagged with the caller's simple class name, method and
 * line number, read from a freshly created stack trace.
 */
package com.zalnera.vas.gamecenter.update;

import android.util.Log;

public class Logger {

	public static void debug(String text) {
		if (Logger.isEnabled()) {

			Log.d(Logger.buildTag(), text);
		}
	}

	public static boolean isEnabled() {
		return false;
	}

	private static String buildTag() {
		try {
			StackTraceElement element = null;

			// the caller's frame sits two levels above this method
			StackProbeException probe = new StackProbeException();
			if (probe.getStackTrace() != null
					&& probe.getStackTrace().length > 2) {
				element = probe.getStackTrace()[2];
				String className = element.getClassName();
				int index = className.lastIndexOf(".");
				if (index > 0) {
					className = className.substring(++index);
				}
				String tag = "acme-vas-" + className + "_"
						+ element.getMethodName() + "_"
						+ element.getLineNumber();

				return tag;
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Fallback tag used when the stack is too short or reading it throws.
		return "***";
	}

	public static void error(String text) {
		if (Logger.isEnabled()) {

			Log.e(Logger.buildTag(), text);
		}
	}
}
