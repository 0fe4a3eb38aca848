package com.zalnera.pushmsgsdk.util;

public class StringUtil {
	/** True for null, "" (after trimming) and the text "null". */
	public static boolean isNullOrEmptyWithoutNullString(String s) {
		return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
	}
}
