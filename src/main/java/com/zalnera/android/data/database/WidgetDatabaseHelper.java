/*
 * Creates and drops the widget_channel_info and widget_image tables through static hooks that take
 * an open SQLiteDatabase. The class keeps no state and does no reads or writes of its own.
 */
package com.zalnera.android.data.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

public class WidgetDatabaseHelper {


    public static void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // Only databases older than 605 get the create step; IF NOT EXISTS makes it harmless where
        // the tables are already there.
        if (oldV < 605) {
            createTables(db);
        }
    }

    public static void dropTables(SQLiteDatabase db) {
        // Only SQLException is caught; if dropping widget_channel_info throws one, widget_image is
        // not dropped, and other exception types propagate to the caller.
        try {
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS widget_channel_info");
        	DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS widget_image");
        } catch (SQLException e) {
        	LogUtils.error("couldn't drop table in downloads database");
        }
    }

    /**
     * Both creates share one try, so a SQLException on the first table skips the second and is
     * only logged.
     */
    private static void createTables(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS widget_channel_info ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "vid INTEGER, "
                    + "playCode TEXT, "
                    + "title TEXT, "
                    + "type TEXT, "
                    + "catalog TEXT, "
                    + "director TEXT, "
                    + "act TEXT, "
                    + "year TEXT, "
                    + "area TEXT, "
                    + "imgurl TEXT, "
                    + "sloturl TEXT, "
                    + "state INTEGER, "
                    + "mark INTEGER, "
                    + "duration INTEGER );");
        	DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS widget_image ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "url TEXT, "
                    + "data TEXT, "
                    + "last_date INTEGER );");
        } catch (SQLException e) {
        	LogUtils.error("couldn't create table in downloads database", e);
        }
    }

}
