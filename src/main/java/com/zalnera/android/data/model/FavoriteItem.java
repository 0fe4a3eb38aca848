package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A favourite or a watch record (category "Recent") of the user: the channel and the episode, where
 * the user stopped, and the sync bookkeeping (uuid, version, status, deleted) that SyncManager keeps
 * with the server.
 */
public class FavoriteItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String act;
	public String actors;
	public String catalog;
	public String category;
	public String channelId;
	public String channelType;
	public String channelVid;
	public String coverType;
	public int deleted;
	public long duration;
	public int flags;
	public int highlight;
	public String id;
	public String imageUrl;
	public boolean isPlayUrl;
	public String label;
	public String lastVideoTitle;
	public boolean live;
	public boolean localOnly;
	public String platform;
	public long playPosition;
	public String playUrl;
	public long position;
	public String slotUrl;
	public String source;
	public int state;
	public int status;
	public String subTitle;
	public String subType;
	public String subVid;
	public String title;
	public String type;
	public String updateInfo;
	public String updateType;
	public String username;
	public String uuid;
	public long version;
	public String vid;
	public String videoId;
	public String videoName;
	public String videoTitle;
	public int videoType;
	public String videoVid;
	public long viewTime;
	public int vt;
	public int watchStatus;
	public long watchTime;
}
