package com.zalnera.android.data.common;

/**
 * The current time in milliseconds.
 */
public class TimeHelper {

	public static long currentTime() {
		return System.currentTimeMillis();
	}
}
