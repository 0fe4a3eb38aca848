package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalnera.android.util.LogUtils;

/**
 * <p>Description: 设置表: the app's settings as key/value rows (the release channel among them)</p>
 */
public class SettingsDatabase {
	private static final String TABLE = "settings";

	private static SettingsDatabase instance;

	private final DatabaseHelper dbHelper;

	public static synchronized SettingsDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private SettingsDatabase(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
		DatabaseHelper.execSql(dbHelper.getWritableDatabase(),
				"CREATE TABLE IF NOT EXISTS " + TABLE + " (name TEXT PRIMARY KEY, value TEXT)");
	}

	/**
	 * The value stored under the name, or "" when none is.
	 */
	public String getValue(String name) {
		String value = "";
		Cursor cursor = dbHelper.query(TABLE, new String[] { "value" }, "name=?", new String[] { name }, null);
		try {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				value = cursor.getString(0);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}

	public void setValue(String name, String value) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("value", value);
		if (dbHelper.update(TABLE, values, "name=?", new String[] { name }) <= 0) {
			dbHelper.insert(TABLE, values);
		}
	}
}
