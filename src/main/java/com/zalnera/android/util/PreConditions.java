package com.zalnera.android.util;

public class PreConditions {
	public static <T> T checkNotNull(T value) {
		if (value == null) {
			throw new NullPointerException();
		}
		return value;
	}
}
