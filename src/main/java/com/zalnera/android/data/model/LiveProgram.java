package com.zalnera.android.data.model;


/**
 * LiveProgram
 */
public class LiveProgram extends BaseModel {

	private static final long serialVersionUID = 1L;

	public String channelId;
	public String cid;
	public String endDate;
	public String endTime;
	public String extra;
	public String id;
	public String imageUrl;
	public String replayFlag;
	public String startDate;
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

	public String getEndDate() {
		return endDate;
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

	public String getStartDate() {
		return startDate;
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
