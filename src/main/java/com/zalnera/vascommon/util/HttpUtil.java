/*
 * Formats network error text and stores one listener for callers to set and read back.
 */
package com.zalnera.vascommon.util;

/**
 * @description 网络连接工具类
 */
@Deprecated
public class HttpUtil {

	private HttpUtil$OnHttpListener listener;

	public static String buildErrorMessage(final int nCode, final String sMsg) {
		// For code 404 and message x this yields "network error: 404:x".
		return "network error: " + nCode + ":" + sMsg;
	}

	public HttpUtil$OnHttpListener getOnHttpListener() {
		return this.listener;
	}

	public void setOnHttpListener(HttpUtil$OnHttpListener listener) {
		this.listener = listener;
	}
}
