package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;

/**
 * The local videos of the download screen's local tab: the same store as LocalMediaDatabaseHelper.
 */
public class LocalVideoDbHelper extends LocalMediaDatabaseHelper {
	private static LocalVideoDbHelper instance;

	private LocalVideoDbHelper(Context context) {
		super(context);
	}

	public static synchronized LocalVideoDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocalVideoDbHelper(context);
		}
		return instance;
	}

	/** The device's videos of 5 s or more that are not downloads of the app, the latest first. */
	public Cursor queryVideos() {
		return getLocalMediaNotInDownload();
	}
}
