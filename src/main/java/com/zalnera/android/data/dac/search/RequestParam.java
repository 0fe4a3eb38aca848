/*
 * Adds the search condition sc to the common search log bundle, leaving it out when it is null or
 * empty.
 */
package com.zalnera.android.data.dac.search;

import android.os.Bundle;

/**
 * 记录状态参数[请求]
 */
public class RequestParam extends BaseParam {

	private String sc;			//搜索条件

	@Override
	protected Bundle toBundle() {
		
		Bundle bundle = super.toBundle();
		
		putParam(bundle, "sc", sc);
		
		return bundle;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}
}
