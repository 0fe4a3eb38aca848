/*
 * Keeps reserved live broadcasts in a live_reserve SQLite table and reads them back as Live
 * objects. The static onCreate, onUpgrade and dropTable hooks act on the SQLiteDatabase passed in,
 * while the instance methods go through the shared DatabaseHelper obtained in the constructor. The
 * three list readers differ only in order: table order re-sorted by Live's own ordering after each
 * status is computed, start_time order reversed into ascending, and update_time newest first. Read
 * failures are logged, and whatever rows were read before the failure are still returned.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.MtbuTVList.Live;
import com.zalnera.android.data.model.live.LiveUtils;
import com.zalnera.android.interfaces.DbDelHelper;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class LiveDatabaseHelper implements DbDelHelper {
	/**
	 * Shared DatabaseHelper from getInstance; every instance read opens its database through it.
	 */
	private DatabaseHelper dbHelper;

	public LiveDatabaseHelper(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}

	private static String vidColumn = "vid";
	private static String titleColumn = "title";
	private static String startTimeColumn = "start_time";
	private static String endTimeColumn = "end_time";
	private static String isReadColumn = "is_read";
	private static String updateTimeColumn = "update_time";
	private static String iconUrlColumn = "icon_url";
    private static String cidColumn = "cid";

	public static void onCreate(SQLiteDatabase sqLiteDatabase) {
		createTable(sqLiteDatabase);
	}

	/**
	 * Steps are cumulative by old version: a database at 619 runs all three blocks in order, one
	 * at 622 only adds cid.
	 */
	public static void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		if (oldVersion < 620) {
			createTable(sqLiteDatabase);
		}
		if (oldVersion < 622) {
			// The ALTER steps have no try, so an error here leaves onUpgrade with an exception
			// rather than a log line.
			DatabaseHelper.execSql(sqLiteDatabase, "ALTER TABLE live_reserve" 
					+ " ADD" + " COLUMN " + iconUrlColumn + " TEXT");
		}
        if (oldVersion < 623) {
            DatabaseHelper.execSql(sqLiteDatabase, "ALTER TABLE live_reserve"
                    + " ADD" + " COLUMN " + cidColumn + " TEXT");
        }

	}

	public static void dropTable(SQLiteDatabase sqLiteDatabase) {
		try {
			DatabaseHelper.execSql(sqLiteDatabase, "DROP TABLE IF EXISTS live_reserve");
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	/**
	 * _id is the autoincrement key; vid, title, both times, icon_url and cid are TEXT, while
	 * update_time and is_read are INTEGER. IF NOT EXISTS lets onUpgrade call this on databases
	 * that may already have the table.
	 */
	private static void createTable(SQLiteDatabase sqLiteDatabase) {
		String sqString = "CREATE TABLE IF NOT EXISTS live_reserve(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ vidColumn
				+ " TEXT, "
				+ titleColumn
				+ " TEXT, "
				+ updateTimeColumn
				+ " INTEGER, "
				+ isReadColumn
				+ " INTEGER, "
				+ startTimeColumn
				+ " TEXT, "
				+ endTimeColumn + " TEXT, " + iconUrlColumn +" TEXT, " + cidColumn +" TEXT);";
		try {
			DatabaseHelper.execSql(sqLiteDatabase, sqString);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	/**
	 * Column indexes are looked up once before the loop; getColumnIndexOrThrow throws for a
	 * missing column, which lands in the catch and leaves the list empty. The cid column is not
	 * read here.
	 */
	public ArrayList<Live> getAllReservedLives() {
		ArrayList<Live> liveLists = new ArrayList<Live>();
		Cursor cursor = null;
		try {
				SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
				cursor = writableDatabase.query("live_reserve", null, null, null, null, null, null);
				int idIndex = cursor.getColumnIndexOrThrow(vidColumn);
				int titleIndex = cursor.getColumnIndexOrThrow(titleColumn);
				int startTimeIndex = cursor.getColumnIndexOrThrow(startTimeColumn);
				int endTimeIndex = cursor.getColumnIndexOrThrow(endTimeColumn);
				int iconUrlIndex = cursor.getColumnIndexOrThrow(iconUrlColumn);
				while (cursor.moveToNext()) {
					Live live = new Live();
					live.setID(cursor.getString(idIndex));
					live.setTitle(cursor.getString(titleIndex));
					live.setStartTime(cursor.getString(startTimeIndex));
					live.setEndTime(cursor.getString(endTimeIndex));
					live.setIconUrl(cursor.getString(iconUrlIndex));
					liveLists.add(live);
				}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
		}
		// Each status is derived from the stored start and end strings parsed with the pattern
		// yyyy-MM-dd HH:mm:ss, and the list is then ordered by Live's own compareTo.
		if (!liveLists.isEmpty()) {
			for (Live live : liveLists) {
				live.setStatus(LiveUtils.getLiveStatus(live.getStartTime(), live.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
			}
			Collections.sort(liveLists);
		}
		return liveLists;
	}
	
	/**
	 * Counts every row by querying all columns; any failure yields 0, the same as an empty table.
	 */
	public int getReservedLiveCount() {
		try {
			SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				cursor = writableDatabase.query("live_reserve", null, null, null, null, null, null);
				return cursor.getCount();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return 0;
	}

	/**
	 * The query sorts start_time descending and each row is inserted at index 0, so the result is
	 * ascending: 10:00 then 09:00 from the cursor become [09:00, 10:00]. Because start_time is
	 * TEXT, the sort is by string, which matches time order for values in the yyyy-MM-dd HH:mm:ss
	 * form.
	 */
	public ArrayList<Live> getReservedLivesByStartTime() {
		ArrayList<Live> liveLists = new ArrayList<Live>();
		Cursor cursor = null;
		try {
				cursor = dbHelper.getWritableDatabase().query("live_reserve", null, null, null, null, null,
						startTimeColumn + " DESC");
				int idIndex = cursor.getColumnIndexOrThrow(vidColumn);
				int titleIndex = cursor.getColumnIndexOrThrow(titleColumn);
				int startTimeIndex = cursor.getColumnIndexOrThrow(startTimeColumn);
				int endTimeIndex = cursor.getColumnIndexOrThrow(endTimeColumn);
				int iconUrlIndex = cursor.getColumnIndexOrThrow(iconUrlColumn);
	              int cidIndex = cursor.getColumnIndexOrThrow(cidColumn);
				while (cursor.moveToNext()) {
					Live live = new Live();
					live.setID(cursor.getString(idIndex));
					live.setTitle(cursor.getString(titleIndex));
					live.setStartTime(cursor.getString(startTimeIndex));
					live.setEndTime(cursor.getString(endTimeIndex));
					live.setIconUrl(cursor.getString(iconUrlIndex));
					live.setCid(cursor.getString(cidIndex));
					liveLists.add(0, live);
				}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
		}
		return liveLists;
	}

	/**
	 * Rows are appended in query order, so the most recently updated reservation comes first;
	 * unlike getAllReservedLives, cid is read and no status is set.
	 */
	public ArrayList<Live> getReservedLivesByUpdateTime() {
		ArrayList<Live> liveLists = new ArrayList<Live>();
		Cursor cursor = null;
		try {
				cursor = dbHelper.getWritableDatabase().query("live_reserve", null, null, null, null, null,
						updateTimeColumn + " DESC");
				int idIndex = cursor.getColumnIndexOrThrow(vidColumn);
				int titleIndex = cursor.getColumnIndexOrThrow(titleColumn);
				int startTimeIndex = cursor.getColumnIndexOrThrow(startTimeColumn);
				int endTimeIndex = cursor.getColumnIndexOrThrow(endTimeColumn);
				int iconUrlIndex = cursor.getColumnIndexOrThrow(iconUrlColumn);
				int cidIndex = cursor.getColumnIndexOrThrow(cidColumn);
				while (cursor.moveToNext()) {
					Live live = new Live();
					live.setID(cursor.getString(idIndex));
					live.setTitle(cursor.getString(titleIndex));
					live.setStartTime(cursor.getString(startTimeIndex));
					live.setEndTime(cursor.getString(endTimeIndex));
					live.setIconUrl(cursor.getString(iconUrlIndex));
					live.setCid(cursor.getString(cidIndex));
					liveLists.add(live);
				}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
		}
		return liveLists;
	}
}
