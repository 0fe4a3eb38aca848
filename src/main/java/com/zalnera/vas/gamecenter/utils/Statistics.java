/*
 * Sends a statistics report by building a URL from a base address, shared query parameters and the
 * app version. Only the query part is then scrambled before the request goes out through HttpUtil.
 * A report counts as accepted only when the response text equals "ok", ignoring case.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.util.Base64;
import com.zalnera.vas.gamecenter.CfgUtil;
import com.zalnera.vas.gamecenter.update.HttpUtil;

import java.io.UnsupportedEncodingException;

public class Statistics {
	private Statistics() {
	}

	public static Boolean isStatisticsOk(Context context, String statistics_url) {

		// An empty or null URL returns false without making a request.
		if(TextUtils.isEmpty(statistics_url)){
			return false;
		}
		if("ok".equalsIgnoreCase(HttpUtil.request(buildStatisticsUrl(context, statistics_url), ""))){
			return true;
		}
		return false;
	}
	
	/**
	 * Adds each UTF-8 byte of the query to the key character at i % len, cycling through the key,
	 * then Base64-encodes the result.
	 */
	private static String encryptParams(String params) {
		String key = "YOUR_STATISTICS_KEY";
		int len = key.length();

		byte[] bytes = null;
		try {
			bytes = params.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			Logs.logError(e.toString());
		}

		byte[] encodeByte = new byte[bytes.length];
		for (int i = 0; i < bytes.length; ++i) {
			// The sum is cast back to a signed byte, so it wraps: 100 + 50 becomes -106.
			byte b = (byte) ((bytes[i] + (byte) key.charAt(i % len)));
			encodeByte[i] = b;
		}

		char[] encode = Base64.encode(encodeByte);
		return new String(encode);
	}

	public static String buildStatisticsUrl(final Context context, final String base_url) {
		String url = base_url + GCSharedPreferences.buildQueryString(context);
		url = url + "&ext4="+CfgUtil.getVer();

		// Only the text between the first and a second '?' is encoded; any part after a second '?'
		// is dropped.
		String[] parts = url.split("\\?");
		if (parts.length > 1) {
			String params = encryptParams(parts[1]);
			return parts[0] + "?" + params;
		} else {
			Logs.logDebug("myth  1" + url);
		}
		// without a query part the original url is returned unchanged
		return base_url;
	}

}
