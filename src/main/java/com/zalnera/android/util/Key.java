package com.zalnera.android.util;

/** The key of a play link: the digest of the stream server's time (seconds) with the app's play key. */
public class Key {
	private static final String PLAY_KEY = "PLAY_KEY_PLACEHOLDER";

	public static String getKey(long serverTimeMs) {
		return MD5.MD5_32(serverTimeMs / 1000 + PLAY_KEY);
	}
}
