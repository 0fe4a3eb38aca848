package com.zalnera.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times as the screens show them. */
public class TimeUtil {

	/** Midnight of today, local time (ms). */
	public static long getStartOfToday() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** Now, as "yyyy-MM-dd HH:mm:ss". */
	public static String getLogDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
	}

	/**
	 * A server time ("yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd") as "今天 HH:mm", "昨天 HH:mm", "MM-dd"
	 * this year, else "yyyy-MM-dd"; a text that is no such time comes back as it is.
	 */
	public static String getDateTimeToShow(String time) {
		if (time == null) {
			return "";
		}
		Date date = null;
		for (String pattern : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
			try {
				date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim());
				break;
			} catch (ParseException e) {
				// try the next form
			}
		}
		if (date == null) {
			return time;
		}
		long today = getStartOfToday();
		long t = date.getTime();
		String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
		if (t >= today && t < today + 24 * 3600 * 1000L) {
			return "今天 " + hm;
		}
		if (t >= today - 24 * 3600 * 1000L && t < today) {
			return "昨天 " + hm;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** A span (ms) as days, hours and minutes: "2天3小时", "3小时20分钟", "20分钟" (at least 1 minute). */
	public static String getLeftTime(long ms) {
		long minutes = Math.max(1, (ms + 59999) / 60000);
		long days = minutes / (24 * 60);
		long hours = minutes / 60 % 24;
		minutes = minutes % 60;
		if (days > 0) {
			return days + "天" + (hours > 0 ? hours + "小时" : "");
		}
		if (hours > 0) {
			return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
		}
		return minutes + "分钟";
	}

	/** A play position (ms) as "HH:mm:ss". */
	public static String stringForHMS(int ms) {
		int seconds = Math.max(0, ms / 1000);
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** A span (ms) as "mm:ss", with "+" or "-" before it when signed. */
	public static String stringForMS(long ms, boolean signed) {
		long seconds = Math.abs(ms) / 1000;
		String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
		return signed ? (ms < 0 ? "-" : "+") + text : text;
	}
}
