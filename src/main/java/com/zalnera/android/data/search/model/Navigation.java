package com.zalnera.android.data.search.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Navigation {
	
	public int order;
	

	/**
	 * Sorts by order; -2 goes first and -1 goes last.
	 * 
	 * @param navigations
	 */
	public static void sort(List<Navigation> navigations) {
		// A null list is left untouched.
		if (navigations != null) {
			Collections.sort(navigations, new NavigationComparator());
		}
	}

	public static class NavigationComparator implements Comparator {

		public int compareNavigations(Navigation o1, Navigation o2) {
			if (o1.order == o2.order) {
				return 0;
			}
			// Otherwise -2 on the left or -1 on the right puts o1 first.
			if (o1.order == -2 || o2.order == -1) {
				return -1;
			}
			if (o1.order == -1 || o2.order == -2) {
				return 1;
			}
			// Otherwise ascending order, e.g. 3 against 5 gives -2.
			return o1.order - o2.order;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareNavigations((Navigation) o1, (Navigation) o2);
		}

	}

}
