/*
 * Manages the HistoryRecord_Played table through HistoryDatabaseHelper.HistoryRecordHelper. The
 * static hooks build throwaway helpers for create and drop. An instance's helper gets the shared
 * DatabaseHelper and is exposed by getTable for record access. onUpgrade applies column changes
 * keyed by schema version.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

public class PlayHistoryDb {
    static String videoIdColumn = "videoid";
    static String videoUrlColumn = "videourl";
    static String vidColumn = "vid";
    private static String videoTypeColumn = "videotype";
    private HistoryDatabaseHelper.HistoryRecordHelper recordTable = new HistoryDatabaseHelper.HistoryRecordHelper("HistoryRecord_Played");

    private PlayHistoryDb(Context context) {
        this.recordTable.dbHelper = DatabaseHelper.getInstance(context);
        // Caps HistoryRecord_Played at 500 entries through HistoryRecordHelper.
        this.recordTable.limit = 500;
    }

    /**
     * Returns a new instance on every call, each with its own helper bound to the application
     * context.
     */
    public static synchronized PlayHistoryDb getInstance(Context context) {
        PlayHistoryDb playHistoryDb;
        synchronized (PlayHistoryDb.class) {
            playHistoryDb = new PlayHistoryDb(context.getApplicationContext());
        }
        return playHistoryDb;
    }

    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Steps are cumulative: from 630, for example, imgurl is cleared and videotype added. Only the
     * videoid step is wrapped in a try here.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 605) {
            try {
                DatabaseHelper.execSql(db, "ALTER TABLE HistoryRecord_Played ADD COLUMN " + videoIdColumn + " LONG");
            } catch (Exception e) {
                LogUtils.error(e.toString());
            }
        }
        if (oldVersion < 632) {
            ContentValues cv = new ContentValues();
            cv.put("imgurl", "");
            // A null selection matches all rows, so every imgurl is blanked.
            db.update("HistoryRecord_Played", cv, null, null);
        }
        if (oldVersion < 633) {
            // videotype is added with no declared type.
            DatabaseHelper.execSql(db, "alter table HistoryRecord_Played  add  " + videoTypeColumn);
        }
    }

    public static void dropTable(SQLiteDatabase db) {
        // A fresh HistoryRecordHelper with the same name lets the static hooks run without an instance.
        new HistoryDatabaseHelper.HistoryRecordHelper("HistoryRecord_Played").dropTable(db);
    }

    private static void createTable(SQLiteDatabase db) {
        new HistoryDatabaseHelper.HistoryRecordHelper("HistoryRecord_Played").createTable(db);
    }

    public HistoryDatabaseHelper.HistoryRecordHelper getTable() {
        return this.recordTable;
    }
}
