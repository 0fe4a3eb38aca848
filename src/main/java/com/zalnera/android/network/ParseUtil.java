package com.zalnera.android.network;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lenient parsing of the texts that servers send: a missing or malformed value gives the default
 * (0, false, null) instead of an exception.
 */
public class ParseUtil {

	public static int parseInt(String s) {
		return parseInt(s, 0);
	}

	public static int parseInt(String s, int def) {
		if (s == null) {
			return def;
		}
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s.trim());
			} catch (NumberFormatException e2) {
				return def;
			}
		}
	}

	public static long parseLong(String s) {
		return parseLong(s, 0L);
	}

	public static long parseLong(String s, long def) {
		if (s == null) {
			return def;
		}
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(s.trim());
			} catch (NumberFormatException e2) {
				return def;
			}
		}
	}

	public static double parseDouble(String s) {
		return parseDouble(s, 0d);
	}

	public static double parseDouble(String s, double def) {
		if (s == null) {
			return def;
		}
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static float parseFloat(String s) {
		return (float) parseDouble(s, 0d);
	}

	/** A decimal attribute such as a logo position ("0.85"). */
	public static float parseDecimal(String s) {
		return parseFloat(s);
	}

	/** A number that may come as "12.0": its whole part. */
	public static int parseNumber(String s) {
		return parseInt(s, 0);
	}

	/** "true"/"1"/"yes" (any case) are true, anything else false. */
	public static boolean parseBoolean(String s) {
		if (s == null) {
			return false;
		}
		s = s.trim();
		return "1".equals(s) || "true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s);
	}

	/** A duration in seconds, given either as seconds or as "[hh:]mm:ss". */
	public static int parseDuration(String s) {
		if (TextUtils.isEmpty(s)) {
			return 0;
		}
		if (s.indexOf(':') < 0) {
			return parseNumber(s);
		}
		int seconds = 0;
		for (String part : s.trim().split(":")) {
			seconds = seconds * 60 + parseInt(part, 0);
		}
		return seconds;
	}

	/** The count of a JSON reply: "data" as a number, or "data":{"count":n}. */
	public static Integer parseCount(String text) throws JSONException {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		JSONObject object = new JSONObject(text);
		JSONObject data = object.optJSONObject("data");
		if (data != null) {
			return data.optInt("count");
		}
		return object.optInt("data", object.optInt("count"));
	}

	public static int parse(String s) {
		return parseInt(s, 0);
	}

	public static Date parseDate(String s, String pattern) {
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(pattern)) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(s.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static String parseDateToString(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
