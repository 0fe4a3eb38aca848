package com.zalnera.android.data.feed.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The posts a feed query gave, by id, and their authors, by user name.
 */
public class FeedResult {
	private final Map<String, FeedUser> users = new HashMap<String, FeedUser>();
	private final Map<Long, FeedItem> feeds = new HashMap<Long, FeedItem>();

	public Map<String, FeedUser> getUsers() {
		return users;
	}

	public Map<Long, FeedItem> getFeeds() {
		return feeds;
	}
}
