package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 播放流程统计: one step of the play flow.
 */
public class PlayStatReport extends ReportInfo {
	private int flagExt;
	private int playType;
	private String pointId;
	private String videoSource;
	private String value;
	private String pageId;

	public PlayStatReport(DacBaseInfo info) {
		super(info);
		setInterfaceType(7);
	}

	public void setFlagExt(int flagExt) {
		this.flagExt = flagExt;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	public void setVideoSource(String videoSource) {
		this.videoSource = videoSource;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", flagExt);
		append("M", playType);
		append("N", pointId);
		append("O", videoSource);
		append("P", value);
		append("Q", pageId);
		return query;
	}
}
