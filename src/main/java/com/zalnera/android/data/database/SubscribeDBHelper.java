package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class SubscribeDBHelper {

	private DatabaseHelper dbHelper;
	static private String subscribeTable = "subscribe";

	private static String readColumn = "read";
	private static String isDelColumn = "is_del";
	/**
	 * The stored column name is is_subcribe, and existing databases depend on this spelling.
	 */
	private static String isSubscribeColumn = "is_subcribe";

	public static void create(SQLiteDatabase db) {
		createTable(db);
	}

	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Up to version 619 the table is created with is_del and is_subcribe already present.
		if (oldVersion <= 619) {
			createTable(db);
		} else {
			// Only version 620 is migrated here. Any newer oldVersion gets no change.
			if (oldVersion == 620) {
				try {
					DatabaseHelper.execSql(db, "ALTER TABLE " + subscribeTable
							+ " ADD COLUMN " + isDelColumn + " INTEGER;");
					DatabaseHelper.execSql(db, "ALTER TABLE " + subscribeTable
							+ " ADD COLUMN " + isSubscribeColumn + " INTEGER;");
					// Existing rows are backfilled as subscribed and not deleted, so the is_del =
					// 0 queries still find them.
					ContentValues cv = new ContentValues();
					cv.put(isSubscribeColumn, 1);
					cv.put(isDelColumn, 0);
					db.update(subscribeTable, cv, null, null);
				} catch (Exception e) {
					// If any step fails, the table is dropped and recreated empty, and all stored
					// rows are lost.
					drop(db);
					createTable(db);
					LogUtils.error("" + e);
				}

			}
		}
	}

	public static void drop(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS " + subscribeTable);
		} catch (SQLException ex) {
			LogUtils.error("couldn't drop table in downloads database");
		}
	}

	static private void createTable(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS "
					+ subscribeTable
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "cid INTEGER, " + readColumn + " INTEGER, "
					+ "msg TEXT, " + isDelColumn + " INTEGER, "
					+ isSubscribeColumn + " INTEGER, "

					+ "time INTEGER);");
		} catch (SQLException ex) {
			LogUtils.error("couldn't create table in downloads database", ex);
		}
	}

	/**
	 * @name 获取最新更新时间
	 * @description 查询time列的最大值
	 * @return 最大的time值，失败时为0
	 */
	public long getLastTimeMillis() {
		// Returns 0 when the query fails. The exception is swallowed without logging.
		long time = 0;
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor c = null;
			c = wdb.query(subscribeTable, new String[] { String.format("max(%s)", "time") },
					null, null, null, null, null);
			if (c != null) {
				c.moveToFirst();
				time = c.getLong(0);
				c.close();
			}
		} catch (Exception e) {

		}
		return time;
	}

	/**
	 * @name 获取最新订阅信息
	 * @description 获取msg字段
	 * @return msg字段
	 */
	public String getLastMsgInfo() {
		String lastMsg = "";
		try {

			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor c = null;
			c = wdb.query(subscribeTable, new String[] { "msg", "time" }, isDelColumn + "=?",
					new String[] { "0" }, null, null, "time desc");
			if (c != null) {
				if (c.moveToFirst()) {
					lastMsg = c.getString(0);
				}
				c.close();
			}
		} catch (Exception e) {
			LogUtils.error("GOT ERROR: " + e);
		}
		return lastMsg;
	}

	/**
	 * @name 获取未读订阅数量
	 * @return 未读订阅数量
	 */
	public int getUnreadCount() {
		int unreadCount = 0;
		try {

			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor c = null;
			// count(*) always yields one row. This counts rows with read = 0 whether or not is_del
			// is set.
			c = wdb.query(subscribeTable, new String[] { "count(*)" }, readColumn + "=?",
					new String[] { "0" }, null, null, null);
			if (c != null) {
				c.moveToFirst();
				unreadCount = c.getInt(0);
				c.close();
			}
		} catch (Exception e) {

		}
		return unreadCount;
	}

	/**
	 * @name 返回Cursor
	 * @description 查询未删除列(time列降序)
	 */
	public Cursor getQueryCursor() {
		// The caller owns the returned cursor and must close it. Returns null when the query
		// fails.
		Cursor c = null;
		try {

			SQLiteDatabase wdb = dbHelper.getWritableDatabase();

			c = wdb.query(subscribeTable, new String[] { "cid", "_id" }, isDelColumn + "=?",
					new String[] { "0" }, null, null, "time desc");

		} catch (Exception e) {
		}
		return c;
	}

	/**
	 * @name 获取订阅和删除的列
	 * @description 查询已删除且已订阅的cid
	 */
	public Set<String> getSubAndDelList() {
		// Opening the database sits outside the try, so its exceptions reach the caller. Returns
		// an empty set when nothing matches and null on a query error. The time ordering is lost
		// in the HashSet.
		SQLiteDatabase wdb = dbHelper.getWritableDatabase();

		Cursor c = null;
		try {
			c = wdb.query(subscribeTable, new String[] { "cid" }, isDelColumn + "=? and "
					+ isSubscribeColumn + " =? ", new String[] { "1", "1" },

			null, null, "time desc");

			if (c != null) {
				Set<String> subSet = new HashSet<String>();
				while (c.moveToNext()) {
					subSet.add(c.getString(0));
				}
				c.close();
				return subSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * @name 获取未订阅列
	 * @description 查询未删除且未订阅的cid
	 */
	public Set<String> getUnsubList() {
		// Works the same way as getSubAndDelList, but for rows with is_del = 0 and is_subcribe =
		// 0.
		SQLiteDatabase wdb = dbHelper.getWritableDatabase();

		Cursor c = null;
		try {
			c = wdb.query(subscribeTable, new String[] { "cid" }, isDelColumn + "=? and "
					+ isSubscribeColumn + " =?",

			new String[] { "0", "0" },

			null, null, "time desc");
			if (c != null) {
				Set<String> unSubSet = new HashSet<String>();
				while (c.moveToNext()) {
					unSubSet.add(c.getString(0));
				}
				c.close();
				return unSubSet;
			}
		} catch (Exception e) {
		}

		return null;
	}

}
