package com.zalnera.android.data.comments.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Plain lists of the values of a JSON array; a null array gives an empty list.
 */
public class JSONParserUtil {

	private JSONParserUtil() {
	}

	public static List<Long> parseLongList(JSONArray array) {
		List<Long> list = new ArrayList<Long>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optLong(i));
		}
		return list;
	}

	public static List<String> toStringList(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	public static String[] toStringArray(JSONArray array) {
		return toStringList(array).toArray(new String[0]);
	}
}
