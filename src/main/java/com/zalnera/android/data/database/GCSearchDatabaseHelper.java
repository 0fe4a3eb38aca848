package com.zalnera.android.data.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * <p>Description: 游戏中心搜索记录表 (the game centre's search keywords)</p>
 */
public class GCSearchDatabaseHelper {

	public static void create(SQLiteDatabase db) {
		DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS GCSearchRecord(keyword varchar, searchtime long)");
	}

	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		create(db);
	}

	public static void drop(SQLiteDatabase db) {
		DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS GCSearchRecord");
	}
}
