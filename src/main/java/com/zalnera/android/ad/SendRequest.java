package com.zalnera.android.ad;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one report (a GET of the url) on its own thread; the answer is only logged.
 */
public class SendRequest extends Thread {
	private final String url;

	public SendRequest(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestProperty("user-agent", NetworkUtils.userAgent);
			LogUtils.info("adlog: report sent " + url + " --- " + conn.getResponseCode());
		} catch (Exception e) {
			LogUtils.error("adlog: report failed " + url + " " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
