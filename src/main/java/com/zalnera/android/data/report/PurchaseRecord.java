package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 支付统计: a package bought through the carrier.
 */
public class PurchaseRecord extends ReportInfo {
	public String payType;
	public String subscriberId;
	public int amount;

	public PurchaseRecord(DacBaseInfo info) {
		super(info);
		setInterfaceType(10);
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("L", payType);
		append("M", subscriberId);
		append("N", amount);
		return query;
	}
}
