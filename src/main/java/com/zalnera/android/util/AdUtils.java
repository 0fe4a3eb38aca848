package com.zalnera.android.util;

import android.os.Environment;

public class AdUtils {

	public static boolean existSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The cache file name of an ad material: the digest of its url, with the url's extension. */
	public static String getMtrFileCacheName(String url) {
		String name = MD5.MD5_32(url);
		int dot = url.lastIndexOf('.');
		int slash = url.lastIndexOf('/');
		if (dot > slash && url.length() - dot <= 5) {
			name += url.substring(dot);
		}
		return name;
	}
}
