package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;

/**
 * The downloads table under its other name (the same store as DownloadDatabaseHelper), with the
 * queries of the download and user-centre screens.
 */
public class DownloadDbHelper extends DownloadDatabaseHelper {
	/** control 3: the download finished; a video, or an app's apk (channel_type 'app', as the download channel counts it) */
	private static final String FINISHED_VIDEOS = "control=3 AND (mimetype IS NULL OR mimetype LIKE 'video/%' OR (mimetype=? AND channel_type=?))";
	/** One row per channel, one per video without one. */
	private static final String BY_CHANNEL = "CASE WHEN channel_vid > 0 THEN -channel_vid ELSE _id END";

	private DownloadDbHelper(Context context) {
		super(context);
	}

	/** The finished video downloads, one row per channel as in queryDownloaded, the latest first. */
	public static Cursor queryAll(Context context) {
		return getInstance(context).query(new String[] { "count(*) as video_count", "*" }, "control=? AND (mimetype IS NULL OR mimetype LIKE ?)",
				new String[] { "3", "video/%" }, BY_CHANNEL, null, "lastmod DESC");
	}

	/** The finished video and app downloads, the latest first. */
	public static Cursor queryDownloaded(Context context) {
		// One row per channel (its episodes counted in video_count, their bytes summed in folder_bytes, opened as a
		// folder), one per video without one.
		return getInstance(context).query(new String[] { "count(*) as video_count", "sum(total_bytes) as folder_bytes", "*" }, FINISHED_VIDEOS,
				new String[] { "application/vnd.android.package-archive", "app" }, BY_CHANNEL, null, "lastmod DESC");
	}

	/**
	 * The download folder changed: the downloads that have not written anything yet are saved
	 * under the new folder.
	 */
	public static void updateStorageDirectory(Context context, String directory) {
		DownloadDatabaseHelper db = getInstance(context);
		Cursor c = db.query(new String[] { "_id", "_data" }, "control!=3 AND (current_bytes IS NULL OR current_bytes=0)", null, null);
		if (c == null) {
			return;
		}
		try {
			while (c.moveToNext()) {
				String path = c.getString(1);
				if (path == null) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("_data", new File(directory, new File(path).getName()).getPath());
				db.update(values, "_id=?", new String[] { c.getString(0) });
			}
		} finally {
			c.close();
		}
	}
}
