package com.zalnera.android.data.feed.model;

import com.zalnera.android.data.social.feed.SectionEpisode;

/**
 * A post of a feed as the feed query gives it: a SectionEpisode (text, author, praise count, reply ids).
 */
public class FeedItem extends SectionEpisode {
	private static final long serialVersionUID = 1L;
}
