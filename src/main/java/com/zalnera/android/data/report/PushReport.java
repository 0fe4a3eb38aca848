package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 推送统计: a push message shown or opened.
 */
public class PushReport extends ReportInfo {
	public int status;
	public String pushId;

	public PushReport(DacBaseInfo info) {
		super(info);
		setInterfaceType(9);
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", status);
		append("M", pushId);
		return query;
	}
}
