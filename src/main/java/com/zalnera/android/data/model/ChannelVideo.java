package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * ChannelVideo
 */
public class ChannelVideo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String channel;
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
	public String subChannel;
	public String url;
	public Video video;
	public long viewTime;
	public long watchTime;

	public String getChannel() {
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

	public String getSubChannel() {
		return subChannel;
	}

	public Video getVideo() {
		return video;
	}

	public long getViewTime() {
		return viewTime;
	}
}
