package com.zalnera.android.util;

import android.net.Uri;

/** Parts of a URL: a = host[:port], b = path, c = query. */
public class UriUtils {

	public static String a(String url) {
		return Uri.parse(url).getEncodedAuthority();
	}

	public static String b(String url) {
		return Uri.parse(url).getEncodedPath();
	}

	public static String c(String url) {
		return Uri.parse(url).getEncodedQuery();
	}
}
