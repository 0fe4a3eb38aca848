package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of live channels and their total.
 */
public class LiveChannelList implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<LiveVideo> channels;
	public String page;
	public String pageCount;
	public int total;
	public String videos;

	public ArrayList<LiveVideo> getChannels() {
		return channels;
	}

	public String getPage() {
		return page;
	}

	public String getPageCount() {
		return pageCount;
	}

	public int getTotal() {
		return total;
	}

	public String getVideos() {
		return videos;
	}
}
