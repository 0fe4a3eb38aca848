package com.zalnera.android.data.model;

/**
 * The tag dimensions of a channel type ("tag_dimesion": names separated by commas).
 */
public class TagDimesion {

	public final String[] values;

	private TagDimesion(String[] values) {
		this.values = values;
	}

	/** The dimensions of the text, trimmed, without empty ones; none for an empty text. */
	public static TagDimesion parse(String text) {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();
		if (text != null) {
			for (String s : text.split(",")) {
				if (s.trim().length() > 0) list.add(s.trim());
			}
		}
		return new TagDimesion(list.toArray(new String[list.size()]));
	}
}
