package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.util.UUID;

/**
 * <p>Description: 设备唯一标识 (uuid表): one device id, made once and kept for the app's life</p>
 */
public class UUIDDatabaseHelper {
	private static final String TABLE = "uuid";

	private static UUIDDatabaseHelper instance;

	private final DatabaseHelper dbHelper;
	private String uuid;

	public static synchronized UUIDDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new UUIDDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	private UUIDDatabaseHelper(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static void create(SQLiteDatabase db) {
		DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT)");
	}

	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		create(db);
	}

	public static void drop(SQLiteDatabase db) {
		DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS " + TABLE);
	}

	/**
	 * The stored id; the first call makes and stores a new one.
	 */
	public synchronized String getUUID() {
		if (uuid != null) {
			return uuid;
		}
		Cursor cursor = dbHelper.query(TABLE, new String[] { "uuid" }, null, null, "_id");
		try {
			if (cursor != null && cursor.moveToFirst()) {
				uuid = cursor.getString(0);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			ContentValues values = new ContentValues();
			values.put("uuid", uuid);
			dbHelper.insert(TABLE, values);
		}
		return uuid;
	}
}
