package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The local videos the player plays from: the same store as LocalMediaDatabaseHelper, with the
 * columns of a video's id and file.
 */
public class LocalVideoDatabase extends LocalMediaDatabaseHelper {
	private static LocalVideoDatabase instance;

	private LocalVideoDatabase(Context context) {
		super(context);
	}

	public static synchronized LocalVideoDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new LocalVideoDatabase(context);
		}
		return instance;
	}

	public Cursor query() {
		return getLocalMediaNotInDownload();
	}

	public int getVidColumn(Cursor cursor) {
		return cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
	}

	public int getUrlColumn(Cursor cursor) {
		return cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
	}
}
