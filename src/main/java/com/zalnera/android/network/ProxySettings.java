package com.zalnera.android.network;

import android.webkit.WebView;

import com.zalnera.android.util.LogUtils;

/**
 * The proxy of the app's web views (the carrier's free-traffic proxy): the process-wide
 * http(s).proxyHost/proxyPort properties that the web view reads. appClass names the application
 * whose web views are meant.
 */
public class ProxySettings {

	public static boolean setProxy(WebView webView, String host, int port, String appClass) {
		if (host == null || host.length() == 0) {
			return false;
		}
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", String.valueOf(port));
		LogUtils.info("web proxy of " + appClass + ": " + host + ":" + port);
		return true;
	}

	public static void cleanProxy(WebView webView, String appClass) {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		LogUtils.info("web proxy of " + appClass + " cleared");
	}
}
