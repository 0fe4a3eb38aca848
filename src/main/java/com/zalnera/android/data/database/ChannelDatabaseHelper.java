/*
 * Creates and drops one channel table that holds a single text column besides the autoincrement
 * _id.
 */
package com.zalnera.android.data.database;

import android.database.sqlite.SQLiteDatabase;

public class ChannelDatabaseHelper {

	public static void createTables(SQLiteDatabase db) {
		createTable(db);
	}

	/**
	 * The body is empty, so an upgrade leaves the channel table unchanged.
	 */
	public static void upgradeTables(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}

	public static void dropTable(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS channel";
		DatabaseHelper.execSql(db, sql);
	}

	private static void createTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS channel (_id integer primary key autoincrement, "
				+ "channel TEXT" + ");";
		DatabaseHelper.execSql(db, sql);
	}

}
