/*
 * Collects ChannelDetailInfo entries in insertion order with a totalCount that is set separately
 * and never derived from the list size.
 */
package com.zalnera.android.data.model;

import java.util.ArrayList;

public class ChannelListDetailInfo {

	private ArrayList<ChannelDetailInfo> channelInfos = new ArrayList<ChannelDetailInfo>();

	public void addChannelInfo(ChannelDetailInfo e) {
		channelInfos.add(e);
	}

	public ArrayList<ChannelDetailInfo> getChannelInfos() {
		return channelInfos;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Replaces the list by reference, so later addChannelInfo calls append to the list passed in.
	 */
	public void setChannelInfos(ArrayList<ChannelDetailInfo> channelInfos) {
		this.channelInfos = channelInfos;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	private int totalCount;

}
