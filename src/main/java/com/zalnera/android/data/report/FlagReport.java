package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 开关统计: whether the app starts with downloads on.
 */
public class FlagReport extends ReportInfo {
	private int download;

	public FlagReport(DacBaseInfo info) {
		super(info);
		setInterfaceType(3);
	}

	public FlagReport setDownload(boolean download) {
		this.download = download ? 1 : 0;
		return this;
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", download);
		return query;
	}
}
