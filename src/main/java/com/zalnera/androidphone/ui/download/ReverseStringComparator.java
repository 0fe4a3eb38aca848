/*
 * Orders strings in descending natural order by comparing the second argument to the first. For
 * example, "b" sorts before "a".
 */
package com.zalnera.androidphone.ui.download;

import java.util.Comparator;

class ReverseStringComparator implements Comparator<String> {
	public int compareReversed(String first, String second) {
		return second.compareTo(first);
	}

	@Override
	public int compare(String object1, String object2) {
		return compareReversed(object1, object2);
	}
	
}
