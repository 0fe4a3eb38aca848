package com.zalnera.android.data.search.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The banner above the search results (a star or a programme the keyword names).
 */
public class ChannelHeader implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String subtitle;
	public String imageUrl;

	static ChannelHeader parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		ChannelHeader header = new ChannelHeader();
		header.title = json.optString("title");
		header.subtitle = json.optString("subtitle");
		header.imageUrl = json.optString("imageUrl");
		return header;
	}
}
