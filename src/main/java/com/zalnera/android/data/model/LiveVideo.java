package com.zalnera.android.data.model;

import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live channel (or one of its programs) as the live lists, the live detail and the player carry
 * it; it travels in Intents, so it is Serializable. id is the channel id as the server gives it;
 * vid the numeric video id.
 */
public class LiveVideo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public int vid;
	public int channelId;
	public String channelName;
	public String name;
	public String title;
	public String subTitle;
	public String displayTitle;
	public String label;
	public String category;
	public String url;
	public String content;
	public String iconUrl;
	public String imageUrl;
	public String slotUrl;
	public String shareSlogan;
	public BoxPlayResult.ShareInfo shareInfo;
	public String nowPlay;
	public String willPlay;
	public String scheduleInfo;
	/** Title of the program being played, and the id of the live (program) chosen. */
	public String programTitle;
	public int liveId;
	/** Day (yyyy-MM-dd) and times (HH:mm:ss) of the program being played, when one is chosen. */
	public String date;
	public String playDate;
	public String playDay;
	public String startTime;
	public String endTime;
	public int liveType;
	public int streamType;
	public int payFee;
	public boolean free;
	public int seekOffset;
	/** Index in items of the channel being played. */
	public int current;
	/** The channels the player can switch to. */
	public ArrayList<LiveVideo> items;
	public List<LiveDayGroup> dayPrograms;
	public List<LiveDay> programs;
	public List<LiveScheduleItem> programList;

	public int getId() {
		return ParseUtil.parseInt(id);
	}

	public void setId(int id) {
		this.id = String.valueOf(id);
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	/** The title the player shows: the display title when there is one, else the title. */
	public String getDisplayTitle() {
		return displayTitle != null && displayTitle.length() > 0 ? displayTitle : title;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getContent() {
		return content;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSlotUrl() {
		return slotUrl;
	}

	public String getShareSlogan() {
		return shareSlogan;
	}

	public void setShareSlogan(String shareSlogan) {
		this.shareSlogan = shareSlogan;
	}

	public void setShareInfo(BoxPlayResult.ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getNowPlay() {
		return nowPlay;
	}

	public String getWillPlay() {
		return willPlay;
	}

	public String getScheduleInfo() {
		return scheduleInfo;
	}

	public void setLiveType(int liveType) {
		this.liveType = liveType;
	}

	public int getStreamType() {
		return streamType;
	}

	public void setPayFee(int payFee) {
		this.payFee = payFee;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	public void setSeekOffset(int seekOffset) {
		this.seekOffset = seekOffset;
	}

	public int getCurrent() {
		return current;
	}

	public void setProgramTitle(String programTitle) {
		this.programTitle = programTitle;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}
}
