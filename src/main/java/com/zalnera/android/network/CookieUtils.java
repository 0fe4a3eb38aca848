package com.zalnera.android.network;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

/** The app's cookie jar is the web views' one (CookieManager): requests made outside a web view share it. */
public class CookieUtils {

	public static void setCookie(Context context, String url, String cookie) {
		CookieManager.getInstance().setCookie(url, cookie);
	}

	/** Adds the jar's cookies for url to the request. */
	public static void addCookies(Context context, String url, HttpRequest request) {
		String cookies = CookieManager.getInstance().getCookie(url);
		if (!TextUtils.isEmpty(cookies)) {
			request.setHeader("Cookie", cookies);
		}
	}

	/** Keeps the cookies that the response sets. */
	public static void saveCookies(Context context, String url, HttpResponse response) {
		for (Header header : response.getHeaders("Set-Cookie")) {
			setCookie(context, url, header.getValue());
		}
	}

	/** "a=1; b=2" as a map. */
	public static Map<String, String> convertCookieMap(String cookies) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(cookies)) {
			return map;
		}
		for (String pair : cookies.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return map;
	}
}
