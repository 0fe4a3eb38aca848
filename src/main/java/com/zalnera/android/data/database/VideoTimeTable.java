/*
 * Stores two integers per video id in the video_time table: a content start time and a content end
 * time. saveTimes writes them by updating an existing row or inserting a new one. getTimes reads
 * them back as a two-element array. Every getInstance call makes a new object; all share the
 * DatabaseHelper instance.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

public class VideoTimeTable {

	private DatabaseHelper dbHelper;

	private VideoTimeTable(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static synchronized VideoTimeTable getInstance(Context context) {
		return new VideoTimeTable(context.getApplicationContext());
	}

	static void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Databases below version 627 get the table. IF NOT EXISTS makes the statement harmless if
		// the table is already present.
		if (oldVersion < 627 ) {
			createTable(db);
		}
	}

	static void dropTable(SQLiteDatabase db) {
		try {
			String sql = "DROP TABLE IF EXISTS video_time";
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	private static void createTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS video_time(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "video_id INTEGER, "
				+ "content_start_time INTEGER, "
				+ "content_end_time INTEGER);";
		try {
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}


	/**
	 * The update by video_id is tried first; the insert runs only if the update matched no rows.
	 * video_id has no unique constraint, so the update keeps one row per vid.
	 */
	public boolean saveTimes(long vid,int start,int total){
		boolean result = false;
		long rowId= -1;
		try {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("video_id", vid);
			values.put("content_start_time", start);
			values.put("content_end_time", total);
			// update returns the number of rows changed, so 0 means no row exists yet for this
			// vid.
			rowId = db
					.update("video_time", values, "video_id=?",
							new String[] { String.valueOf(vid) });
			if (rowId == 0L) {
				rowId = db.insert("video_time", null, values);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}


		// update returns a count of rows; the insert after an unmatched update returns -1 on failure.
		result = rowId != -1L;
		return result;
	}


	public int[] getTimes(long vid){
		// ret[0] holds the start time and ret[1] the end time. Both stay 0 when there is no row
		// for vid or the query fails.
		int[] ret = new int[2];
		try {
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			Cursor cursor = db.query("video_time", new String[]{
							"_id",
							"video_id",
							"content_start_time",
							"content_end_time"},
					"video_id=?",
					new String[] { String.valueOf(vid) },
					null,
					null,
					null);
			if (cursor != null) {
				// Only the first matching row is read. The query has no ORDER BY, so if several
				// rows share a video_id, which one is read is not fixed.
				if (cursor.moveToFirst()) {

					int index = cursor.getColumnIndex("content_start_time");
					ret[0] = cursor.getInt(index);

					index = cursor.getColumnIndex("content_end_time");
					ret[1] = cursor.getInt(index);


				}
				// The cursor is closed here in the normal path.
				if(!cursor.isClosed()){
					cursor.close();
				}
			}

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}

		return ret;
	}


}
