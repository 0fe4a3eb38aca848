package com.zalnera.android.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Aggregates {

	public static boolean isNullOrEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isAnyNullOrEmpty(Collection<?>... cs) {
		for (Collection<?> c : cs) {
			if (isNullOrEmpty(c)) {
				return true;
			}
		}
		return false;
	}

	public static String join(Collection<?> items, String separator) {
		if (items == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Object o : items) {
			if (!first) {
				sb.append(separator);
			}
			first = false;
			sb.append(o);
		}
		return sb.toString();
	}

	public static String join(Object[] items, String separator) {
		return items == null ? "" : join(Arrays.asList(items), separator);
	}

	/** Makes list hold n copies of value. */
	public static <T> void nFill(List<T> list, T value, int n) {
		list.clear();
		for (int i = 0; i < n; i++) {
			list.add(value);
		}
	}
}
