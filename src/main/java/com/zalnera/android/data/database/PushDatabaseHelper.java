/*
 * Stores push messages in a push table inside the shared database from DatabaseHelper.getInstance,
 * and reads single rows back from it. The static create, upgrade and drop methods work on the
 * SQLiteDatabase passed to them, while the instance methods open the shared helper's writable
 * database for each query. Each query method logs its exception and returns a fallback value (0,
 * an empty string, -1 or null) instead of throwing.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.PushItem;
import com.zalnera.android.util.LogUtils;

/**
 * push数据库工具类
 */
public class PushDatabaseHelper {
	private DatabaseHelper dbHelper;

	public PushDatabaseHelper(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static void create(SQLiteDatabase db) {
		createTable(db);
	}

	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases older than schema version 607 get the table here; IF NOT EXISTS lets the
		// statement run even where the table is already present.
		if (oldVersion < 607) {
			createTable(db);
		}
	}

	public static void drop(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS push");
		} catch (SQLException ex) {
			LogUtils.error("couldn't drop table in downloads database");
			// The failure is logged and then rethrown, so the caller building or dropping tables
			// still sees it.
			throw ex;
		}
	}

	static private void createTable(SQLiteDatabase db) {
		try {
			DatabaseHelper
					.execSql(
							db,
							"CREATE TABLE IF NOT EXISTS "
									+ "push("
									+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
									+ "item_id TEXT, "
									+ "body TEXT, "
									+ "time INTEGER, "
									+ "read INTEGER"
									+ ");");
		} catch (SQLException ex) {
			LogUtils.error("couldn't create table in downloads database");
			throw ex;
		}
	}
	
	/**
	 * Counts rows by loading the whole table into a cursor; any failure yields 0.
	 */
	private int getCount() {
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor c = null;
			c = wdb.query("push", null, null, null, null, null, null);

			if (c != null) {
				try {
					return c.getCount();
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
			if (c != null) {
				c.close();
			}

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return 0;
	}

	/**
	 * Returns the item_id of the row with the highest AUTOINCREMENT _id, i.e. the last inserted
	 * row; an empty table or an error returns an empty string.
	 */
	public String getLatestItemId() {
		try {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

			Cursor cursor = null;
			cursor = writableDatabase.query("push", new String[] { "_id", "item_id" },
					null, null, null, null, "_id desc");

			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(1);
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return "";
	}
	/**
	 * Returns the _id, not the time, of the row with the smallest time value, or -1 when the table
	 * is empty or the query fails.
	 */
	public long getOldest() {
		try {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

			Cursor cursor = null;
			cursor = writableDatabase.query("push", new String[] { "_id" },
					null, null, null, null, "time");

			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getLong(0);
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return -1;
	}
	public PushItem getOldestUnread() {
		try {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();

			Cursor cursor = null;
			// Only rows whose read column equals 0 qualify, ordered by time ascending, so the
			// first row is the earliest unread message.
			cursor = writableDatabase.query("push", new String[] { "_id", "item_id", "body" },
					"read=?", new String[] { "0" }, null, null, "time");

			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						PushItem item = new PushItem();
						// item_id goes into title and body into content; no matching row or an
						// error returns null.
						item.title = cursor.getString(1);
						item.content = cursor.getString(2);
						return item;
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}
}
