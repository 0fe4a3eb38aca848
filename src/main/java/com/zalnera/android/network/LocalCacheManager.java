package com.zalnera.android.network;

import android.util.Pair;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.FileUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local copies of the answers to GET requests whose url (or url prefix) a caller marked
 * cachable. HttpUtils answers such a request from the copy while it is fresh, unless the url was
 * marked for a forced refresh (one time), and saves each good answer. getLocalPair gives the copy
 * even when stale, so a screen can show it before the network answers (also after a restart).
 */
public class LocalCacheManager {
	/** How long a copy serves without asking the server. */
	public static final long MAX_AGE = 10 * 60 * 1000L;

	private static final LocalCacheManager INSTANCE = new LocalCacheManager();

	private final Set<String> cachable = ConcurrentHashMap.newKeySet();
	private final Set<String> forceRefresh = ConcurrentHashMap.newKeySet();

	public static LocalCacheManager getInstance() {
		return INSTANCE;
	}

	public void setCachable(String url) {
		cachable.add(url);
	}

	public void setForceReresh(String url) {
		forceRefresh.add(url);
	}

	public boolean isCachable(String url) {
		return marked(cachable, url) != null;
	}

	/** Whether url was marked for a forced refresh; the mark is used up. */
	public boolean takeForceRefresh(String url) {
		String mark = marked(forceRefresh, url);
		return mark != null && forceRefresh.remove(mark);
	}

	private static String marked(Set<String> marks, String url) {
		for (String mark : marks) {
			if (url.startsWith(mark)) {
				return mark;
			}
		}
		return null;
	}

	private static File fileOf(String url) {
		return new File(DirectoryManager.HTTP_CACHE_DIR, MD5.MD5_32(url));
	}

	/** (until when the copy is fresh, the copy), or null when there is none. */
	public Pair<Long, String> getLocalPair(String url) {
		File file = fileOf(url);
		String data = FileUtil.readString(file);
		return data == null ? null : new Pair<Long, String>(file.lastModified() + MAX_AGE, data);
	}

	/** Saves data as the copy of url; gives until when it is fresh. */
	public long save(String url, String data) {
		File file = fileOf(url);
		if (!FileUtil.writeString(file, data)) {
			LogUtils.warn("cannot cache " + url);
		}
		return System.currentTimeMillis() + MAX_AGE;
	}
}
