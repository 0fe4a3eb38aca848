package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of live channels and their total. The channels are the page's videos.
 */
public class LiveChannelList implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<LiveVideo> channels;
	public int page;
	public int pageCount;
	public int total;

	/** The page of a search answer, counted as a channel list. */
	public static LiveChannelList of(LiveList list) {
		if (list == null) {
			return null;
		}
		LiveChannelList result = new LiveChannelList();
		result.channels = new ArrayList<LiveVideo>();
		for (LiveList.LiveVideo v : list.getVideosList()) {
			LiveVideo live = new LiveVideo();
			live.vid = v.getVid();
			live.channelId = v.getVid();
			live.title = v.getTitle();
			live.name = v.getTitle();
			live.channelName = v.getTitle();
			live.imageUrl = v.getImgURL();
			live.slotUrl = v.getSlotURL();
			live.iconUrl = v.getTVIconURL();
			live.content = v.getContent();
			live.shareSlogan = v.getShareSlogan();
			live.liveType = v.getLiveType();
			live.nowPlay = v.getNowPlayName();
			live.willPlay = v.getWillPlayName();
			live.startTime = v.getNowPlayBeginTime();
			live.endTime = v.getEndTime();
			result.channels.add(live);
		}
		result.page = list.getPage();
		result.pageCount = list.getPageCount();
		result.total = list.getCount();
		return result;
	}

	public ArrayList<LiveVideo> getChannels() {
		return channels;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getTotal() {
		return total;
	}

	public ArrayList<LiveVideo> getVideos() {
		return channels;
	}
}
