package com.zalnera.android.data.channel;

import java.io.Serializable;

/**
 * A followed entertainment channel as its detail page shows it (the page's "entertainment_follow"
 * extra; a ChannelItem is one): id, name, cover, introduction, followers, source type and the
 * user's follow state.
 */
public class ChannelFollowInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String imageUrl;
	public String introduction;
	public String followCount;
	/** 200 a channel followed by the user, 300 a followed channel with news */
	public int type;
	/** 1 followed, 0 not */
	public int followState;
}
