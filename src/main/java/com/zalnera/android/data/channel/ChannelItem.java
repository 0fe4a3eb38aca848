package com.zalnera.android.data.channel;

/**
 * 自媒体频道: an entertainment (self-media) channel the user can follow: its id (chid, also
 * channelId), name and title, image, introduction, followers and plays, and the user's follow,
 * silence and unfollow flags as stored in entertainment_channel. Its detail page reads it as a
 * ChannelFollowInfo.
 */
public class ChannelItem extends ChannelFollowInfo {
	private static final long serialVersionUID = 1L;

	public String chid;
	public String channelId;
	public String title;
	public String subtitle;
	public String summary;
	public String content;
	public String img;
	public String intro;
	/** followers, as the channel list gives it */
	public String fs;
	public String msg;
	public int isf;
	public int isSilent;
	public int isUnfollow;
	public boolean followed;
	public int playCount;
}
