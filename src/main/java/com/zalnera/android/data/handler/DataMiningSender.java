package com.zalnera.android.data.handler;

import com.zalnera.android.data.BipSendThread;
import com.zalnera.android.network.HttpUtils;

/**
 * Sends an online data record in the background.
 */
public class DataMiningSender {

	public void send(OnlineDataMiningHandler handler) {
		String query = handler.getParams() == null ? "" : HttpUtils.generateQuery(handler.getParams());
		String url = handler.getUrl();
		if (!query.isEmpty()) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		new BipSendThread(url).start();
	}
}
