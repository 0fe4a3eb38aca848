package com.zalnera.android.data.search.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the search results (movies, series...) with the number of results in it; the
 * primary ones are the long videos, the others the short ones.
 */
public class ChannelCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public int count;
	public boolean primary;

	static ChannelCategory parse(JSONObject json) {
		ChannelCategory category = new ChannelCategory();
		category.id = json.optInt("id");
		category.name = json.optString("name");
		category.count = json.optInt("count");
		category.primary = json.optBoolean("primary", true);
		return category;
	}

	/** The results in the category (all of the list's when id is negative). */
	public static int countByCategory(List<ChannelCategory> categories, int id) {
		int count = 0;
		if (categories != null) {
			for (ChannelCategory category : categories) {
				if (id < 0 || category.id == id) {
					count += category.count;
				}
			}
		}
		return count;
	}
}
