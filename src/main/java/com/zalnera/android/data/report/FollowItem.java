package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 观看记录: one video opened outside the player (a web page or the browser), with where it was
 * opened from.
 */
public class FollowItem extends ReportInfo {
	public String uuid;
	public String status;
	/** 3: opened as a web item */
	public String source;
	public String type;
	public String siteId;
	public long vid;
	public long episodeVid;
	public String vt;
	public String contentId;
	public String viewFrom;
	/** 1 once the page was opened */
	public String opened = "0";

	public FollowItem(DacBaseInfo info) {
		super(info);
		setInterfaceType(11);
	}

	public void setId(String uuid) {
		this.uuid = uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}

	public void setVt(String vt) {
		this.vt = vt;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setViewFrom(String viewFrom) {
		this.viewFrom = viewFrom;
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", uuid);
		append("M", status);
		append("N", source);
		append("P", type);
		append("Q", siteId);
		append("R", vid);
		append("S", episodeVid);
		append("T", vt);
		append("U", contentId);
		append("V", viewFrom);
		append("W", opened);
		return query;
	}
}
