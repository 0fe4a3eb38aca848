package com.zalnera.android.data.model;

import com.zalnera.android.network.ParseUtil;

import java.util.Date;


/**
 * A program of a live channel: its times, title and status.
 */
public class LiveProgram extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String channelId;
	public String cid;
	public String endTime;
	public String extra;
	public String id;
	public String imageUrl;
	public String replayFlag;
	public String startTime;
	public String status;
	public String title;
	public String type;
	public String typeId;
	public String vid;

	public String getChannelId() {
		return channelId;
	}

	public String getCid() {
		return cid;
	}

	/** End as a Date ("yyyy-MM-dd HH:mm:ss" endTime), or null. */
	public Date getEndDate() {
		return ParseUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
	}

	public String getEndTime() {
		return endTime;
	}

	public String getExtra() {
		return extra;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getReplayFlag() {
		return replayFlag;
	}

	public Date getStartDate() {
		return ParseUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getVid() {
		return vid;
	}
}
