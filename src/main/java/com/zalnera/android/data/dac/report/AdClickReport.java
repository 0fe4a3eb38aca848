/*
 * Ad click report with action aclk that adds a jump flag and the clicked rank to the shared
 * parameters.
 */
package com.zalnera.android.data.dac.report;

import android.content.Context;
import android.os.Bundle;

public class AdClickReport extends BaseReport {

	/**
	 * Stays "0" unless the four-argument constructor gets isJump true, which sets "1".
	 */
	private String jump = String.valueOf(0);
	private int rank;

	private AdClickReport (Context context) {
		super(context);
		actionName = "aclk";
	}

	public AdClickReport(Context context, String keyword, int rank) {
		this(context);
		this.keyword = keyword;
		this.rank = rank;
	}

	public AdClickReport(Context context, String keyword, int rank, boolean isJump) {
		this(context, keyword, rank);
		if (isJump)
			jump = String.valueOf(1);
	}

	@Override
	protected Bundle buildParams() {
		Bundle bundle = super.buildParams();
		putIfNotEmpty(bundle, "jump", jump);
		// rank is always sent, even 0, since its string form is never empty.
		putIfNotEmpty(bundle, "rk", String.valueOf(rank));
		return bundle;
	}
}
