package com.zalnera.android.util;

import java.io.UnsupportedEncodingException;

/**
 * A keyed Base64 of the app's links and upload queries: each byte of the UTF-8 text is added to
 * the byte of the key at the same place (the key repeats), then the result is Base64-encoded.
 */
public class PPTVBase64Encoding {

	public static String encode(String text, String key) {
		byte[] data = utf8(text);
		byte[] k = utf8(key);
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (data[i] + k[i % k.length]);
		}
		return new String(Base64.encode(data));
	}

	/** The text of encode's output; null when it is not Base64. */
	public static String decode(String text, String key) {
		byte[] data;
		try {
			data = Base64.decode(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
		byte[] k = utf8(key);
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (data[i] - k[i % k.length]);
		}
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
