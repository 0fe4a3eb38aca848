package com.zalnera.android.data.model.section;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.player.StreamInfo;

import java.util.Date;

/**
 * SectionItem
 */
public class SectionItem extends BaseModel {

	private static final long serialVersionUID = 1L;

	public Date endDate;
	public String endTime;
	public int hideButton;
	public String id;
	public int payType;
	public String priceInfo;
	public String scp_video_id;
	public String sectionId;
	public SectionInfo sectionInfo;
	public Date startDate;
	public String startTime;
	public StreamInfo streamInfo;
	public String title;
	public int vipLevel;

	public Date getEndDate() {
		return endDate;
	}

	public SectionInfo getSectionInfo() {
		return sectionInfo;
	}

	public Date getStartDate() {
		return startDate;
	}
}
