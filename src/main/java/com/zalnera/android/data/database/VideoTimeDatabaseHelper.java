/*
 * Keeps one row of content start and end times per video id in the video_time table of the shared
 * database. The static onCreate and onUpgrade hooks take an already open SQLiteDatabase and create
 * the table. Instances from getInstance write through saveVideoTime, which updates the row for a
 * video id or inserts one when none matches.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

public class VideoTimeDatabaseHelper {
    private DatabaseHelper dbHelper;

    /**
     * Each call builds a new helper around the shared DatabaseHelper; the application context is
     * passed so no Activity is held.
     */
    public static synchronized VideoTimeDatabaseHelper getInstance(Context context) {
        return new VideoTimeDatabaseHelper(context.getApplicationContext());
    }

    /**
     * 私有构造方法
     * 
     * @param context
     */
    private VideoTimeDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    static void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // Only databases older than 627 get the create step; since it uses CREATE TABLE IF NOT
        // EXISTS, running it where the table already exists leaves that table as it is.
        if (oldV < 627) {
            createTable(db);
        }
    }

    static void dropTable(SQLiteDatabase db) {
        try {
            final String sql = "DROP TABLE IF EXISTS video_time";
            DatabaseHelper.execSql(db, sql);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Failures are logged and swallowed, so onCreate and onUpgrade carry on even when the table
     * could not be made.
     */
    private static void createTable(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS video_time"
                    + "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "video_id INTEGER, "
                    + "content_start_time INTEGER, " + "content_end_time INTEGER);");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    public boolean saveVideoTime(long vid, int startTime, int endTime) {
        // -1 stays the result when getWritableDatabase or update throws, so the method then
        // returns false.
        long rowId = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues map = new ContentValues();
            map.put("video_id", vid);
            map.put("content_start_time", startTime);
            map.put("content_end_time", endTime);
            // Every row whose video_id equals vid is overwritten with the same values, so
            // duplicates for one id would all be changed together.
            rowId = db.update("video_time", map,
                    "video_id=?", new String[] { String.valueOf(vid) });
            // update returns the number of rows changed; only when no row has the same video_id
            // does it insert, which returns -1 on failure.
            if (rowId == 0) {
                rowId = db.insert("video_time", null, map);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        // For example, an update changing 1 row gives rowId 1 and true; an update changing 0 rows
        // followed by a failed insert gives -1 and false.
        return rowId != -1;
    }
}
