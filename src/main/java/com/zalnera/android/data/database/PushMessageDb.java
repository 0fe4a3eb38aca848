package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;

/**
 * 推送消息 (table push): a push message the user opened or dismissed is marked read.
 */
public class PushMessageDb {
	private final DatabaseHelper dbHelper;

	private PushMessageDb(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	public static PushMessageDb getInstance(Context context) {
		return new PushMessageDb(context.getApplicationContext());
	}

	public int markRead(Object pushId) {
		ContentValues values = new ContentValues();
		values.put("read", 1);
		return dbHelper.update("push", values, "item_id=?", new String[] { String.valueOf(pushId) });
	}
}
