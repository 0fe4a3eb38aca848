package com.zalnera.android.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the external storage. Folder constants end with '/', but IMAGE_DIR,
 * which callers join with "/name".
 */
public class DirectoryManager {
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zalnera/";
	public static final String IMAGE_DIR = ROOT_DIR + "images";
	public static final String AD_DIR = ROOT_DIR + "ad/";
	public static final String VAST_AD_DIR = ROOT_DIR + "vastad/";
	public static final String DOWNLOAD_DIR = ROOT_DIR + "download/";
	public static final String CHECK_LOG_DIR = ROOT_DIR + "checklog/";
	public static final String PLAYER_CHECK_LOG = CHECK_LOG_DIR + "player.log";
	public static final String HTTP_CACHE_DIR = ROOT_DIR + "httpcache/";
	private static final String MP4_CACHE_DIR = ROOT_DIR + "mp4cache";

	/** The folder, made when missing; null when it cannot be made (no storage). */
	static String ensure(String dir) {
		File f = new File(dir);
		return f.isDirectory() || f.mkdirs() ? dir : null;
	}

	public static String getImageDir() {
		return ensure(IMAGE_DIR);
	}

	public static String getMp4CacheDir() {
		return ensure(MP4_CACHE_DIR);
	}
}
