package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * ChannelColumn
 */
public class ChannelColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	public String date;
	public List<ChannelItem> items;
	public String time;
	public String totalCount;

	public String getDate() {
		return date;
	}

	public List<ChannelItem> getItems() {
		return items;
	}

	public String getTime() {
		return time;
	}

	public String getTotalCount() {
		return totalCount;
	}
}
