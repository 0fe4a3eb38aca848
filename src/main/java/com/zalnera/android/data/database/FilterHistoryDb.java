/*
 * Creates and drops the filter_history table, which has no primary key, along with the schema.
 */
package com.zalnera.android.data.database;

import android.database.sqlite.SQLiteDatabase;

public class FilterHistoryDb {
    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than 621 lack the table; IF NOT EXISTS makes a repeat do nothing.
        if (oldVersion < 621) {
            createTable(db);
        }
    }

    public static void dropTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS filter_history");
    }

    private static void createTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS filter_history(type_id INTEGER, type_name VARCHAR, filter_tag VARCHAR, filter_name VARCHAR, time LONG);");
    }
}
