package com.zalnera.android.data.search.model;

/**
 * A search suggestion: the word shown and the channel it opens.
 */
public class SearchTip {
	public String word;
	public long channelId;
}
