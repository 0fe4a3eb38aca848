/*
 * Creates and seeds the entertainment_channel table, which holds fixed type-100 rows keyed by
 * negative chid values alongside other channel rows. On a new database it inserts rows -1 and -2,
 * a -3 summary row derived from the downloads table, and rows -4 to -6, -8 and -9. On upgrade it
 * either rebuilds the table (below 620) or adds only the rows and column that later versions need.
 * The downloads table must already exist with its current columns before this helper runs.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.zalnera.android.util.LogUtils;

public class EntertainmentDatabaseHelper implements BaseColumns {
    private EntertainmentDatabaseHelper() {
    }

    public static void create(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * A database older than 620 gets the full createTable, which already includes the later rows
     * and the isf column, hence the early return. Otherwise the steps cascade: from 620, all three
     * remaining blocks run; from 623, only the last one does.
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 620) {
            createTable(db);
            return;
        }
        if (oldVersion < 621) {
            insertChannels4to6(db);
            oldVersion = 621;
        }
        if (oldVersion < 623) {
            insertChannel8(db);
            oldVersion = 623;
        }
        if (oldVersion < 624) {
            insertChannel9(db);
            DatabaseHelper.execSql(db, "ALTER TABLE entertainment_channel ADD COLUMN isf INTEGER");
        }
    }

    /**
     * True when a type-100 row with this chid exists. Any exception is logged and reported as
     * false, which lets the caller insert the row. The text "100" still matches the INTEGER column
     * through SQLite's numeric affinity.
     */
    private static boolean hasChannel(SQLiteDatabase db, String chid) {
        boolean hasChannel = false;
        try {
            Cursor cursor = db.query("entertainment_channel", null, "type=? AND chid=?",
                    new String[]{"100", chid}, null, null, null);

            hasChannel = cursor.moveToFirst();
            cursor.close();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return hasChannel;
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS entertainment_channel");
    }

    /**
     * The table is created with IF NOT EXISTS, but rows -1, -2 and -3 are inserted without a
     * hasChannel check, while the later seed rows are checked. A Throwable anywhere in the seeding
     * skips the remaining inserts and is logged.
     */
    private static void createTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS entertainment_channel(_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER, uid TEXT, chid TEXT, name TEXT, intro TEXT, img TEXT, msg TEXT, count INTEGER, time INTEGER, isunfollow INTEGER, fs TEXT, issilent INTEGER ,isf INTEGER );");
        try {
            ContentValues item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-1");
            db.insert("entertainment_channel", null, item);
            item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-2");
            db.insert("entertainment_channel", null, item);
            item = buildSummaryValues(db);
            db.insert("entertainment_channel", null, item);
            insertChannels4to6(db);
            insertChannel8(db);
            insertChannel9(db);
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Builds the -3 row. count is the number of downloads not in control 3 that are videos
     * (mimetype null or one of the three listed) or APKs with channel_type 'app'. time and msg
     * come from the latest such download with lastmod above 0, ordered by lastmod descending.
     */
    private static ContentValues buildSummaryValues(SQLiteDatabase db) {
        ContentValues item = new ContentValues();
        item.put("type", Integer.valueOf(100));
        item.put("chid", "-3");
        try {
            Cursor cursor = db.query("downloads", null,
                    new StringBuilder().append("control != '3'")
                            .append(" AND (mimetype is null OR mimetype in(?,?,?)")
                            .append("  OR (mimetype='application/vnd.android.package-archive' AND channel_type='app'))").toString(),
                    new String[]{"video/mp4", "video/mp4-local", "video/virtual"}, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                item.put("count", Integer.valueOf(count));
            }
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        try {
            Cursor cursor = db.query("downloads", null,
                    new StringBuilder().append("lastmod >0 ")
                            .append(" AND (mimetype is null OR mimetype in(?,?,?)")
                            .append("  OR (mimetype='application/vnd.android.package-archive' AND channel_type='app'))").toString(),
                    new String[]{"video/mp4", "video/mp4-local", "video/virtual"}, null, null, "lastmod DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cursor.getInt(cursor.getColumnIndex("control"));
                    item.put("time", Long.valueOf(cursor.getLong(cursor.getColumnIndex("lastmod"))));
                    item.put("msg", cursor.getString(cursor.getColumnIndex("title")));
                } else {
                    item.put("time", Integer.valueOf(0));
                    item.put("msg", "");
                }
                cursor.close();
            }
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        return item;
    }

    /**
     * Each row is inserted only if missing, so running this from both createTable and upgrade
     * never duplicates -4, -5 or -6.
     */
    private static void insertChannels4to6(SQLiteDatabase db) {
        ContentValues item;
        if (!hasChannel(db, "-4")) {
            item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-4");
            db.insert("entertainment_channel", null, item);
        }
        if (!hasChannel(db, "-5")) {
            item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-5");
            db.insert("entertainment_channel", null, item);
        }
        if (!hasChannel(db, "-6")) {
            item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-6");
            db.insert("entertainment_channel", null, item);
        }
    }

    private static void insertChannel8(SQLiteDatabase db) {
        if (!hasChannel(db, "-8")) {
            ContentValues item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-8");
            db.insert("entertainment_channel", null, item);
        }
    }

    private static void insertChannel9(SQLiteDatabase db) {
        if (!hasChannel(db, "-9")) {
            ContentValues item = new ContentValues();
            item.put("type", Integer.valueOf(100));
            item.put("chid", "-9");
            db.insert("entertainment_channel", null, item);
        }
    }
}
