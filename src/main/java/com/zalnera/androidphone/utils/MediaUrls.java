package com.zalnera.androidphone.utils;

import com.zalnera.android.util.LogUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Addresses of the local P2P media engine (127.0.0.1:9006) that relays live streams a device's
 * own player cannot play directly.
 */
public final class MediaUrls {

	static final String ENGINE = "http://127.0.0.1:9006";

	private MediaUrls() {
	}

	/**
	 * The engine's relay address for a stream address; an empty address is handed back as it is.
	 */
	public static String getProxyUrl(String url) {
		if (url == null || url.length() == 0) {
			return url;
		}
		try {
			return ENGINE + "/play.m3u8?url=" + URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			return url;
		}
	}

	/**
	 * Tells the engine, off the calling thread, that the relayed stream played until playTime
	 * ended; the answer is not read.
	 */
	public static void closeMediaServer(final String playTime) {
		new Thread("close-media-server") {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(ENGINE + "/close?playtime="
							+ URLEncoder.encode(playTime, "UTF-8")).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.getResponseCode();
				} catch (Exception e) {
					LogUtils.error("close media server: " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}
}
