package com.zalnera.android.util;

/** Standard Base64 (with padding, no line breaks). */
public class Base64 {

	public static char[] encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP).toCharArray();
	}

	/** The bytes of a Base64 text; IllegalArgumentException when it is not Base64. */
	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
