package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a virtual channel's episodes, by site (VirtualChannelHandler): the sites with their
 * episodes, the channel (infoId), the page asked and the total of episodes.
 */
public class VirtualChannelResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public long infoId;
	public int nowPage;
	public int pageSize;
	public int siteId;
	public String platform;
	/** The total of episodes of the channel. */
	public int maxTotal;
	public ArrayList<ChannelDetail> sites;

	/** The episodes of the site with this id on this page, or null. */
	public ArrayList<Video> getVideos(int siteId) {
		if (sites == null) return null;
		for (ChannelDetail site : sites) {
			if (site.siteId == siteId) return site.episodes;
		}
		return null;
	}
}
