/*
 * Formats dates with a caller-supplied SimpleDateFormat pattern. The long overload treats its
 * argument as epoch milliseconds and delegates to the Date version.
 */
package com.zalnera.vas.gamecenter.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	private DateUtils() {
	}

	public static String formatDate(Date date, String format) {
		String result = null;
		DateFormat formater;
		// An invalid pattern makes the constructor throw, so null is returned.
		try {
			formater = new SimpleDateFormat(format);
		} catch (Exception err) {
			return result;
		}
		result = formater.format(date);
		return result;
	}
	public static String formatDate(long date, String format) {
		return formatDate(new Date(date), format);
	}
}
