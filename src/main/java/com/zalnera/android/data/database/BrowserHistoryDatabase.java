package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 浏览器记录 (table browser_history): the pages opened in the in-app browser, the latest first.
 */
public class BrowserHistoryDatabase {
	private final DatabaseHelper dbHelper;
	private final String table;

	public BrowserHistoryDatabase(Context context) {
		this(context, "browser_history");
	}

	protected BrowserHistoryDatabase(Context context, String table) {
		this.dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
		this.table = table;
		DatabaseHelper.execSql(dbHelper.getWritableDatabase(),
				"CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, date INTEGER)");
	}

	/** All pages (_id, title, url, date), the latest first; the caller closes the cursor. */
	public Cursor queryAll() {
		return dbHelper.query(table, null, null, null, "date DESC");
	}

	/** Keeps a page once: opening it again moves it to the top. */
	public long insert(String title, String url, long date) {
		dbHelper.delete(table, "url=?", new String[] { url });
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		values.put("date", date);
		return dbHelper.insert(table, values);
	}

	/** Deletes the pages whose _id is a key of ids (the browser's selection). */
	public void delete(java.util.Map<Integer, Integer> ids) {
		for (Integer id : ids.keySet()) {
			dbHelper.delete(table, "_id=?", new String[] { String.valueOf(id) });
		}
	}
}
