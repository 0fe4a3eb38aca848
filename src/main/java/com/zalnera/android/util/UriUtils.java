package com.zalnera.android.util;

import android.net.Uri;

/** Parts of a URL, as written in it: the authority (host[:port]), the path, the query. */
public class UriUtils {

	public static String getAuthority(String url) {
		return Uri.parse(url).getEncodedAuthority();
	}

	public static String getPath(String url) {
		return Uri.parse(url).getEncodedPath();
	}

	public static String getQuery(String url) {
		return Uri.parse(url).getEncodedQuery();
	}
}
