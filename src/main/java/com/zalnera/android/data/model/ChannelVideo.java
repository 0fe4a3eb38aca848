package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A watch record: the channel and video played, where the user stopped and when.
 */
public class ChannelVideo implements Serializable {

	private static final long serialVersionUID = 1L;

	public ChannelInfo channel;
	public ChannelInfo channelInfo;
	public String duration;
	public String extra;
	public boolean isPlayUrl;
	public String lastViewTime;
	public boolean live;
	public boolean localOnly;
	public long playPosition;
	public long playTime;
	public String playUrl;
	public long position;
	public String source;
	public Video subChannel;
	public String url;
	public Video video;
	public long viewTime;
	public long watchTime;

	public ChannelInfo getChannel() {
		return channel;
	}

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public boolean isLive() {
		return live;
	}

	public long getPlayPosition() {
		return playPosition;
	}

	public long getPosition() {
		return position;
	}

	public Video getSubChannel() {
		return subChannel;
	}

	public Video getVideo() {
		return video;
	}

	public long getViewTime() {
		return viewTime;
	}

	/** The record plays from an address of its own (a local or web file). */
	public boolean hasPlayUrl() {
		return isPlayUrl && playUrl != null && playUrl.length() > 0;
	}

	/** A record kept only on this device (no watch record holds it) is listed beside the synchronised ones. */
	public boolean needsSync() {
		return localOnly;
	}
}
