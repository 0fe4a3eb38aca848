package com.zalnera.android.data.model;

import android.content.Context;

import com.zalnera.android.data.model.bip.BipManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the values tracked during a session (key, value) and commits them, as one statistics
 * event, when the app exits.
 */
public class DataTracker {

	private static DataTracker instance;

	private final Context appContext;
	private final Map<String, String> tracked = new LinkedHashMap<String, String>();

	private DataTracker(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized DataTracker getInstance(Context context) {
		if (instance == null) {
			instance = new DataTracker(context);
		}
		return instance;
	}

	public synchronized void track(String key, String value) {
		tracked.put(key, value);
	}

	/** Sends what was tracked (nothing when nothing was) and starts over. */
	public synchronized void commit() {
		if (tracked.isEmpty()) return;
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : tracked.entrySet()) {
			if (content.length() > 0) content.append('|');
			content.append(e.getKey()).append('=').append(e.getValue());
		}
		BipManager.onEvent(appContext, "tracker", BipManager.EventType.mv, content.toString());
		tracked.clear();
	}
}
