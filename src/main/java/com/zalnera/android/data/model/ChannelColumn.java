package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A column of an entertainment channel: its id, time, total of items and the items.
 */
public class ChannelColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	public int clid;
	public String date;
	public List<ChannelItem> items;
	public String time;
	public int totalCount;

	public String getDate() {
		return date;
	}

	public List<ChannelItem> getItems() {
		return items;
	}

	public String getTime() {
		return time;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
