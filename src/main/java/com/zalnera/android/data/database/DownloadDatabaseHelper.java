/*
 * Gives access to the downloads table, which stores media and APK downloads with their progress,
 * channel, app and video metadata. It owns the table's schema: the full CREATE statement for new
 * databases and stepwise ALTER TABLE migrations for older ones, both run by DatabaseHelper.
 * Instance methods fix the table name and delegate to the shared DatabaseHelper's update2,
 * delete2, insert2 and query2, so every change is announced to observers. queryDownloads and
 * getDownloadObjs build a grouped listing of game APK downloads.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.interfaces.DbDelHelper;
import com.zalnera.android.util.Lists;

import java.util.List;

/**
 * Singleton access to the downloads table. Writes go through DatabaseHelper's update2, delete2 and
 * insert2, so observers of "downloads" are notified.
 */
public class DownloadDatabaseHelper implements DbDelHelper {
    private static DownloadDatabaseHelper instance;
    /**
     * Application context, taken from getInstance; getDownloadObjs passes it back to
     * queryDownloads.
     */
    private Context context;
    private DatabaseHelper dbHelper;

    /**
     * Protected, so getInstance is the usual entry, but a subclass can still build its own
     * instance.
     */
    protected DownloadDatabaseHelper(Context context) {
        this.context = context;
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized DownloadDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static void create(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Each block runs only for databases older than its threshold, then raises oldVersion so the
     * later blocks also run. For example, oldVersion 612 skips the first three blocks, then adds
     * the 614, 617, 619 and 620 columns and location_code. Columns already present from
     * createTable only produce a logged error.
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 604) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN total_time INTEGER");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN channel_type TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN channel_name TEXT");
            oldVersion = 604;
        }
        if (oldVersion < 606) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN playlink_id INTEGER");
            oldVersion = 606;
        }
        if (oldVersion < 612) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN ft INTEGER");
            oldVersion = 612;
        }
        if (oldVersion < 614) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN video_title TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN video_sloturl TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN channel_vt TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN video_bitrate TEXT");
            oldVersion = 614;
        }
        if (oldVersion < 617) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_sid TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_icon TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_link TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_package TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_start_report TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_finish_report TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN allow_3g INTEGER");
            oldVersion = 617;
        }
        if (oldVersion < 619) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN virtual_weburl TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN virtual_siteid TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN virtual_extid TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN virtual_contenttype TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_install TEXT");
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN app_installsuc TEXT");
            oldVersion = 619;
        }
        if (oldVersion < 620) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN uuid TEXT");
            oldVersion = 620;
        }
        // This last block does not raise oldVersion because no check follows it.
        if (oldVersion < 626) {
            DatabaseHelper.execSql(db, "ALTER TABLE downloads ADD COLUMN location_code TEXT");
        }
    }

    /**
     * Groups rows by channel_vid and app_sid and returns one row per group, with video_count
     * holding the group's size. Rows whose control is 3 are excluded, HAVING keeps only groups
     * whose APK mimetype and channel_type of 'game' or NULL match, and rows are ordered by _id.
     * Synchronized on the class, and it returns null if the query fails.
     */
    public static synchronized Cursor queryDownloads(Context context) {
        return getInstance(context).query(new String[]{"count(*) as video_count", "*"}, "control != '3'", null, "channel_vid,app_sid", "mimetype='application/vnd.android.package-archive' AND (channel_type='game' OR channel_type IS NULL)", "_id");
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS downloads");
    }

    /**
     * The column list already includes every column that upgrade adds, so a freshly created table
     * needs no ALTER steps.
     */
    private static void createTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS downloads(_id INTEGER PRIMARY KEY AUTOINCREMENT,uri TEXT, method INTEGER, entity TEXT, no_integrity BOOLEAN default 1, hint TEXT, otaupdate BOOLEAN, _data TEXT, mimetype TEXT, destination INTEGER, no_system BOOLEAN, visibility INTEGER, control INTEGER default 0, last_control INTEGER default 0,status INTEGER default 0, numfailed INTEGER, lastmod BIGINT, notificationpackage TEXT, notificationclass TEXT, notificationextras TEXT, cookiedata TEXT, useragent TEXT, referer TEXT, total_bytes INTEGER, current_bytes INTEGER, etag TEXT, uid INTEGER, otheruid INTEGER, title TEXT, description TEXT, scanned BOOLEAN, download_speed INTEGER, channel_vid INTEGER, channel_imgurl TEXT, channel_act TEXT, channel_mark INTEGER, channel_duration INTEGER, channel_playcode TEXT, total_time INTEGER, channel_type TEXT, channel_name TEXT, playlink_id INTEGER, ft INTEGER, video_title TEXT,video_sloturl TEXT,channel_vt TEXT,video_bitrate TEXT,app_sid TEXT, app_icon TEXT, app_link TEXT, app_finish_report TEXT, app_start_report TEXT, app_package TEXT, allow_3g INTEGER, virtual_weburl TEXT, virtual_siteid TEXT, virtual_extid TEXT, virtual_contenttype TEXT, app_install TEXT, app_installsuc TEXT, uuid TEXT, location_code TEXT );");
    }

    /**
     * Routed through update2, so observers of "downloads" hear of the change only if at least one
     * row changed.
     */
    public int update(ContentValues values, String where, String[] whereArgs) {
        return this.dbHelper.update2("downloads", values, where, whereArgs);
    }

    public int delete(String where, String[] whereArgs) {
        return this.dbHelper.delete2("downloads", where, whereArgs);
    }

    public long insert(ContentValues values) {
        return this.dbHelper.insert2("downloads", values);
    }

    /**
     * Ungrouped form of the query below; returns null on failure.
     */
    public Cursor query(String[] columns, String where, String[] whereArgs, String sort) {
        return query(columns, where, whereArgs, null, null, sort);
    }

    public Cursor query(String[] columns, String where, String[] whereArgs, String groupBy, String having, String sort) {
        return this.dbHelper.query2("downloads", columns, where, whereArgs, groupBy, having, sort);
    }

    /**
     * Reads the _id of each grouped row from queryDownloads; a null cursor yields an empty list.
     * The "*" projection guarantees that getColumnIndexOrThrow finds _id.
     */
    public List<DownloadDatabaseHelper$DownloadObj> getDownloadObjs() {
        Cursor cursor = queryDownloads(this.context);
        List<DownloadDatabaseHelper$DownloadObj> objs = Lists.newArrayList();
        while (cursor != null && cursor.moveToNext()) {
            objs.add(new DownloadDatabaseHelper$DownloadObj(cursor.getInt(cursor.getColumnIndexOrThrow("_id"))));
        }
        if (cursor != null) {
            cursor.close();
        }
        return objs;
    }
}
