package com.zalnera.android.network;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates of the live and comment screens: server texts to dates and back, day offsets. */
public class DateUtils {
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DAY = "yyyy-MM-dd";
	private static final long DAY_MS = 24 * 3600 * 1000L;

	public static Date stringToDate(String text, String pattern) {
		return ParseUtil.parseDate(text, pattern);
	}

	public static String dateToString(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** The text re-written in another pattern; the text itself when it does not parse. */
	public static String stringToString(String text, String from, String to) {
		Date date = stringToDate(text, from);
		return date == null ? text : dateToString(date, to);
	}

	/** The date days days after date (before, when negative). */
	public static Date dateFrom(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/** Today moved by days, in the pattern. */
	public static String stringFrom(int days, String pattern) {
		return dateToString(dateFrom(new Date(), days), pattern);
	}

	private static long dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private static Date day(String text) {
		if (text == null) {
			return null;
		}
		Date d = stringToDate(text, DATE_TIME);
		return d != null ? d : stringToDate(text, DAY);
	}

	/** Whole days from day to time ("yyyy-MM-dd[ HH:mm:ss]"): negative when time is before day; 0 when either does not parse. */
	public static int getDays(String time, String day) {
		Date t = day(time);
		Date d = day(day);
		if (t == null || d == null) {
			return 0;
		}
		return (int) Math.round((dayStart(t) - dayStart(d)) / (double) DAY_MS);
	}

	public static Boolean isInSameDay(String start, String end) {
		Date s = day(start);
		Date e = day(end);
		return s != null && e != null && dayStart(s) == dayStart(e);
	}

	public static boolean isToday(long ms) {
		return dayStart(new Date(ms)) == dayStart(new Date());
	}

	/** A past moment (ms) as "刚刚", "n分钟前", "n小时前", or "MM-dd HH:mm". */
	public static String getTimeForShow(long ms) {
		long ago = System.currentTimeMillis() - ms;
		if (ago < 60 * 1000L) {
			return "刚刚";
		}
		if (ago < 3600 * 1000L) {
			return ago / 60000 + "分钟前";
		}
		if (ago < DAY_MS) {
			return ago / 3600000 + "小时前";
		}
		return dateToString(new Date(ms), "MM-dd HH:mm");
	}
}
