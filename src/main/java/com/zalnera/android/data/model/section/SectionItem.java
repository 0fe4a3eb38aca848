package com.zalnera.android.data.model.section;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.dip.DipLiveDetailModel;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.model.player.StreamInfo;
import com.zalnera.android.network.ParseUtil;

import java.util.Date;

/**
 * A section (program) of a live channel: its times, title, channel (sectionInfo), stream and
 * price; sorted by start time.
 */
public class SectionItem extends BaseModel implements Comparable<SectionItem> {

	private static final long serialVersionUID = 1L;

	public String endTime;
	public int hideButton;
	public String id;
	public int payType;
	/** Price and rights of the section, once looked up (DIP live detail). */
	public DipLiveDetailModel.Program priceInfo;
	public String scp_video_id;
	public String sectionId;
	public SectionInfo sectionInfo;
	public String startTime;
	public StreamInfo streamInfo;
	public String title;
	public int vipLevel;

	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public Date getStartDate() {
		return ParseUtil.parseDate(startTime, TIME_FORMAT);
	}

	public Date getEndDate() {
		return ParseUtil.parseDate(endTime, TIME_FORMAT);
	}

	/** Live status of the section now: 预订, 直播中, 已结束 or 不确定. */
	public String getStatus() {
		return LiveStatus.getLiveStatus(startTime, endTime, TIME_FORMAT);
	}

	/** Sections sort by start time. */
	@Override
	public int compareTo(SectionItem other) {
		String a = startTime == null ? "" : startTime;
		String b = other.startTime == null ? "" : other.startTime;
		return a.compareTo(b);
	}

	public SectionInfo getSectionInfo() {
		return sectionInfo;
	}

}
