package com.zalnera.android.data.channel;

import java.io.Serializable;

/**
 * 自媒体频道: an entertainment (self-media) channel the user can follow: its id (chid, also
 * channelId), name and title, image, introduction, followers and plays, and the user's follow,
 * silence and unfollow flags as stored in entertainment_channel.
 */
public class ChannelItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String chid;
	public String channelId;
	public String name;
	public String title;
	public String subtitle;
	public String summary;
	public String content;
	public String img;
	public String imageUrl;
	public String intro;
	/** followers, as the channel list gives it */
	public String fs;
	public String msg;
	/** 200 a channel followed by the user, 300 a followed channel with news */
	public int type;
	public int isf;
	public int isSilent;
	public int isUnfollow;
	public boolean followed;
	public int followCount;
	public int playCount;
}
