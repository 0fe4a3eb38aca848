package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The tags of a catalogue, by dimension (area, year, kind...): each dimension's tag names.
 */
public class TagInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<String, String[]> tags = new LinkedHashMap<String, String[]>();

	public LinkedHashMap<String, String[]> getTags() {
		return tags;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String dimension : tags.keySet()) {
			sb.append(dimension).append('=').append(java.util.Arrays.toString(tags.get(dimension))).append('\n');
		}
		return sb.toString();
	}
}
