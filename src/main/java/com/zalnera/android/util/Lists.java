package com.zalnera.android.util;

import java.util.ArrayList;
import java.util.List;

public class Lists {

	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> List<T> newList() {
		return new ArrayList<T>();
	}

	public static void flipBoolAtIndex(List<Boolean> flags, int index) {
		flags.set(index, !flags.get(index));
	}
}
