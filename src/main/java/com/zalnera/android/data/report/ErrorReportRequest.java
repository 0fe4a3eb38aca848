package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 错误上报: a play or detail error, its type and its "::"-joined details.
 */
public class ErrorReportRequest extends ReportInfo {
	public String type;
	public String content;

	public ErrorReportRequest(DacBaseInfo info) {
		super(info);
		setInterfaceType(12);
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", type);
		append("M", content);
		return query;
	}
}
