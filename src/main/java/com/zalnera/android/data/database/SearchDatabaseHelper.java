/*
 * Keeps search keywords with their times in a SearchRecord table of the shared database and serves
 * them back as a history list. Static create, upgrade and drop manage the table on the
 * SQLiteDatabase passed in, while instance methods query through DatabaseHelper.getInstance.
 * getSearchStrings drives cleanup: it calls trimSearchRecords, which deletes rows past the eight
 * newest, then takes keywords from the list that method returns.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class SearchDatabaseHelper {

	private DatabaseHelper dbHelper;

	public SearchDatabaseHelper(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static void create(SQLiteDatabase db) {
		createTable(db);
	}

	/**
	 * Makes no schema change for any version pair.
	 */
	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public static void drop(SQLiteDatabase db) {
		DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS SearchRecord");
	}

	static private void createTable(SQLiteDatabase db) {
		DatabaseHelper
				.execSql(db,
						"CREATE TABLE IF NOT EXISTS "
								+ "SearchRecord("
								+ "keyword varchar,"
								+ "searchtime long)");
	}

	/**
	 * 获取搜索记录
	 */
	public ArrayList<SearchDatabaseHelper$SearchData> getSearchRecord() {
		ArrayList<SearchDatabaseHelper$SearchData> array = new ArrayList<SearchDatabaseHelper$SearchData>();
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor cur = null;
			try {
				cur = wdb.rawQuery("select * from SearchRecord", null);

				// The query has no ORDER BY; adding each row at index 0 reverses cursor order, so
				// rows A, B, C become C, B, A.
				while (cur.moveToNext()) {
					String keyword = cur.getString(cur
							.getColumnIndex("keyword"));

					long time = cur.getLong(cur.getColumnIndex("searchtime"));

					// 最新搜索的排在前面
					array.add(0, new SearchDatabaseHelper$SearchData(keyword, time));
				}
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return array;
	}

	/**
	 * 表中的数量
	 */
	public int getSearchRecordCount() {
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor c = null;
			try {
				// Only the keyword column is fetched because only the row count is used; any error
				// returns 0.
				c = wdb.query("SearchRecord", new String[] { "keyword" }, null,
						null, null, null, null);
				return c.getCount();
			} finally {
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return 0;
	}

	/**
	 * 清理搜索记录
	 */
	private ArrayList<SearchDatabaseHelper$SearchData> trimSearchRecords() {
		ArrayList<SearchDatabaseHelper$SearchData> array = new ArrayList<SearchDatabaseHelper$SearchData>();
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor cur = null;
			try {
				cur = wdb.rawQuery(
						"select * from SearchRecord order by searchtime desc",
						null);

				// Rows arrive newest first, so each list index is the rank by searchtime.
				while (cur.moveToNext()) {
					String keyword = cur.getString(cur
							.getColumnIndex("keyword"));

					long time = cur.getLong(cur.getColumnIndex("searchtime"));

					array.add(new SearchDatabaseHelper$SearchData(keyword, time));
				}

				// 删除搜索记录，只保留最新的8条
				StringBuilder sb = new StringBuilder();
				// With 10 rows, indices 8 and 9 are collected as "t8,t9," and the trailing comma
				// is removed before the delete; with 8 rows or fewer nothing is deleted.
				for (int i = 8; i < array.size(); i++) {
					sb.append(array.get(i).getTime() + ",");
				}
				if (sb.length() > 0) {
					sb.deleteCharAt(sb.length() - 1);
					wdb.execSQL("delete from SearchRecord where searchtime in ("
							+ sb.toString() + ")");
				}
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		// The returned list still holds every row read, including those just deleted.
		return array;
	}

	/**
	 * 获取字符串搜索记录
	 */
	public ArrayList<String> getSearchStrings() {
		ArrayList<SearchDatabaseHelper$SearchData> searchRecord = trimSearchRecords();
		ArrayList<String> array = new ArrayList<String>();
		// The list is already newest first, so this keeps at most the eight newest keywords; an
		// empty list gives an empty result.
		for (int i = 0; i < 8; i++) {
			if (i < searchRecord.size()) {
				array.add(searchRecord.get(i).getKeyword());
			}
		}
		return array;
	}

}
