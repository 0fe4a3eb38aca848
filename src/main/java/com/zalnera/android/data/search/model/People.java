package com.zalnera.android.data.search.model;

import java.util.List;

/**
 * A person of a search result (an actor or a director): id and name.
 */
public class People {

	public String id;

	public String name;

	/**
	 * The names, separated by a space; "" for none.
	 */
	public static String joinNames(List<People> people) {
		StringBuilder sb = new StringBuilder();
		for (People p : people) {
			if (p != null && p.name != null && p.name.length() > 0) {
				if (sb.length() > 0) {
					sb.append(' ');
				}
				sb.append(p.name);
			}
		}
		return sb.toString();
	}
}
