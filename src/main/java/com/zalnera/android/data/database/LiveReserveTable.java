/*
 * Defines the sport_live_reserve table and creates, upgrades or drops it through
 * DatabaseHelper.execSql. onCreate and onUpgrade both lead to the same CREATE statement, which
 * holds every column the table now has. The upgrade path then applies version-gated steps on top
 * of that. Errors in create and drop are logged and not rethrown.
 */
package com.zalnera.android.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

public class LiveReserveTable {
	private static String vidColumn = "vid";

	private static String titleColumn = "title";

	private static String startTimeColumn = "start_time";

	private static String endTimeColumn = "end_time";

	private static String isReadColumn = "is_read";


	private static String updateTimeColumn = "update_time";

	private static String iconUrlColumn = "icon_url";

	public static void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each block runs when the stored version is below its threshold. Below 620 the table is
		// created. Below 622 the icon_url column is added.
		int updateVersion = 620;
		if (oldVersion < updateVersion) {
			createTable(db);
			// Moves the working version forward so that later thresholds are checked against the
			// level just reached.
			oldVersion = updateVersion;
		}

		updateVersion = 622;
		if (oldVersion < updateVersion) {
			String sql = "ALTER TABLE sport_live_reserve ADD COLUMN " + iconUrlColumn + " TEXT";
			DatabaseHelper.execSql(db, sql);
		}
	}

	public static void dropTable(SQLiteDatabase db) {
		try {
			String sql = "DROP TABLE IF EXISTS sport_live_reserve";
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	private static void createTable(SQLiteDatabase db) {
		// Several columns are named inline rather than through the fields above. is_bought is TEXT
		// and defaults to the string '2'.
		String sql = "CREATE TABLE IF NOT EXISTS sport_live_reserve(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ vidColumn + " TEXT, "
				+ titleColumn + " TEXT, "
				+ updateTimeColumn + " INTEGER, "
				+ isReadColumn + " INTEGER, "
				+ startTimeColumn + " TEXT, "
				+ endTimeColumn + " TEXT, "
				+ iconUrlColumn + " TEXT,"
				+"buy_start_time TEXT,"
				+"buy_end_time TEXT,"
				+"section_id TEXT,"
				+ "price FLOAT,"
				+ "price_vip FLOAT,"
				+ "is_bought TEXT DEFAULT '2');";
		try {
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
}
