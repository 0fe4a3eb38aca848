/*
 * Stores and reads filter selection history in the filter_history table. Its static methods
 * create, upgrade and drop the table for DatabaseHelper, while instances read rows through the
 * shared DatabaseHelper. The table has no primary key, so duplicate rows can exist. Reads swallow
 * exceptions and fall back to 0 or to the items collected so far.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.FilterHistoryItem;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class FilterHistoryDatabaseHelper {
    private DatabaseHelper dbHelper;

    public FilterHistoryDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    public static void create(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Databases older than 621 get the table; IF NOT EXISTS makes the call harmless where it
     * already exists.
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 621) {
            createTable(db);
        }
    }

    public static void drop(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS filter_history");
    }

    private static void createTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS filter_history(type_id INTEGER, type_name VARCHAR, filter_tag VARCHAR, filter_name VARCHAR, time LONG);");
    }

    /**
     * Returns the number of stored rows, or 0 if opening or querying fails; the finally block
     * closes the cursor on both paths.
     */
    private int getTotalCount() {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.query("filter_history", new String[]{"filter_tag"}, null, null, null, null, null);
                return cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            return 0;
        }
    }

    /**
     * Reads every row with no ORDER BY; inserting each item at index 0 reverses the order in which
     * the cursor returns them. On an error the items read so far are returned.
     */
    public ArrayList<FilterHistoryItem> getFilterHistory() {
        Cursor cursor = null;
        ArrayList<FilterHistoryItem> historyItems = new ArrayList();
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                cursor = db.rawQuery("select * from filter_history", null);
                while (cursor.moveToNext()) {
                    FilterHistoryItem item = new FilterHistoryItem(cursor.getInt(cursor.getColumnIndex("type_id")), cursor.getString(cursor.getColumnIndex("type_name")), cursor.getString(cursor.getColumnIndex("filter_tag")), cursor.getString(cursor.getColumnIndex("filter_name")), cursor.getLong(cursor.getColumnIndex("time")));
                    // Newest entries first
                    historyItems.add(0, item);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return historyItems;
    }
}
