package com.zalnera.androidphone.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Post times of the tribe lists: times of today as relative text, older ones as a date.
 */
public final class DateUtils2 {

	private DateUtils2() {
	}

	/**
	 * Whether the time (ms) falls on today's calendar day.
	 */
	public static boolean isSameDay(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Under a minute (or in the future) "刚刚", under an hour "N分钟前", else "N小时前".
	 */
	public static String formatRelativeTime(long time) {
		long diff = System.currentTimeMillis() - time;
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		}
		return diff / (60 * 60 * 1000L) + "小时前";
	}

	/**
	 * The date as yyyy-MM-dd in the device's time zone.
	 */
	public static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
