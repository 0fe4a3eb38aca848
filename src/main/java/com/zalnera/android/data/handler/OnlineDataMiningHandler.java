package com.zalnera.android.data.handler;

import android.os.Bundle;

/**
 * 在线数据: one record of online behaviour data, sent to the statistics server by
 * DataMiningSender (its address and its parameters).
 */
public class OnlineDataMiningHandler {
	private final String url;
	private final Bundle params;

	public OnlineDataMiningHandler(String url, Bundle params) {
		this.url = url;
		this.params = params;
	}

	public String getUrl() {
		return url;
	}

	public Bundle getParams() {
		return params;
	}
}
