package com.zalnera.pushmsgsdk.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnera.pushmsgsdk.aidl.PTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The push SDK's store: the tags each app set, so that they are subscribed again after every login.
 */
public class PushSqliteHelper extends SQLiteOpenHelper {
	private static PushSqliteHelper instance;

	private PushSqliteHelper(Context context) {
		super(context, "pushmsgsdk.db", null, 1);
	}

	public static synchronized void init(Context appContext) {
		if (instance == null) {
			instance = new PushSqliteHelper(appContext);
		}
	}

	public static PushSqliteHelper getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tags (package TEXT NOT NULL, name TEXT NOT NULL, PRIMARY KEY (package, name))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<PTag> getTags(String packageName) {
		List<PTag> tags = new ArrayList<PTag>();
		Cursor c = getReadableDatabase().query("tags", new String[] { "name" }, "package=?",
				new String[] { packageName }, null, null, null);
		try {
			while (c.moveToNext()) {
				tags.add(new PTag(c.getString(0)));
			}
		} finally {
			c.close();
		}
		return tags;
	}

	public void addTag(String packageName, String name) {
		ContentValues values = new ContentValues();
		values.put("package", packageName);
		values.put("name", name);
		getWritableDatabase().insertWithOnConflict("tags", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void removeTag(String packageName, String name) {
		getWritableDatabase().delete("tags", "package=? AND name=?", new String[] { packageName, name });
	}

	public void removeAll(String packageName) {
		getWritableDatabase().delete("tags", "package=?", new String[] { packageName });
	}
}
