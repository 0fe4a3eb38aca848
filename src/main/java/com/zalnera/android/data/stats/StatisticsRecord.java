package com.zalnera.android.data.stats;

import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.data.report.ReportInfo;

/**
 * 启动统计: an app event (type, e.g. 5: back after more than ten minutes) and its status.
 */
public class StatisticsRecord extends ReportInfo {
	public String type;
	public String status;

	public StatisticsRecord(DacBaseInfo info) {
		super(info);
		setInterfaceType(1);
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", type);
		append("M", status);
		return query;
	}
}
