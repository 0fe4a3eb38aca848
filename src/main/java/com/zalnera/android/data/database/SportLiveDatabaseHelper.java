/*
 * Keeps reserved sports live events in a sport_live_reserve table of the shared database and reads
 * them back as MtbuTVList.Live objects. Static create, upgrade and drop manage the table on a
 * passed SQLiteDatabase, with create and drop logging failures instead of throwing them. The
 * instance methods open the writable database from DatabaseHelper.getInstance and close their
 * cursor in a finally block; the two list methods map vid, title, start_time, end_time and
 * icon_url onto each Live. Errors are logged and the list built so far, possibly empty, is
 * returned.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.MtbuTVList;
import com.zalnera.android.data.model.live.LiveUtils;
import com.zalnera.android.interfaces.DbDelHelper;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 体育直播数据库工具类
 */
public class SportLiveDatabaseHelper implements DbDelHelper {
	
	/**
	 * These names are shared by the CREATE and ALTER statements and the cursor lookups, so
	 * renaming one here changes all of them.
	 */
	private static String vidColumn = "vid";
	private static String titleColumn = "title";
	private static String startTimeColumn = "start_time";
	private static String endTimeColumn = "end_time";
	private static String isReadColumn = "is_read";
	private static String updateTimeColumn = "update_time";
	private static String iconUrlColumn = "icon_url";
	
	private DatabaseHelper dbHelper;

	public SportLiveDatabaseHelper(Context context) {
		dbHelper = DatabaseHelper.getInstance(context);
	}
	
	public static void create(SQLiteDatabase db) {
		createTable(db);
	}
	
	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps run in order: the first raises oldVersion to 620, so a database older than 620
		// also reaches the 622 step that adds icon_url.
		if (oldVersion < 620) {
			createTable(db);
			oldVersion = 620;
		}
		if(oldVersion < 622){
			DatabaseHelper.execSql(db, "ALTER TABLE sport_live_reserve ADD COLUMN "+iconUrlColumn+" TEXT");
		}
	}
	
	public static void drop(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS sport_live_reserve");
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	static private void createTable(SQLiteDatabase db) {
		try {
			// The table also holds purchase columns that none of the methods here read; is_bought
			// defaults to the text '2' when an insert omits it.
			String sql = "CREATE TABLE IF NOT EXISTS " + "sport_live_reserve("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + vidColumn
					+ " TEXT, " + titleColumn + " TEXT, " + updateTimeColumn
					+ " INTEGER, " + isReadColumn + " INTEGER, "
					+ startTimeColumn + " TEXT, " + endTimeColumn + " TEXT, "
					+ iconUrlColumn + " TEXT,"
					+ "buy_start_time TEXT,buy_end_time TEXT,section_id TEXT,price FLOAT,price_vip FLOAT,is_bought TEXT DEFAULT '2'"
					+ ");";
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	/**
	 * 获取已预约过的赛事
	 */
	public ArrayList<MtbuTVList.Live> getAllReservedLives() {
		ArrayList<MtbuTVList.Live> lives = new ArrayList<MtbuTVList.Live>();
		Cursor c = null;
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			c = wdb.query("sport_live_reserve", null, null, null, null, null,null);
			// Indexes are looked up once before the loop; a missing column throws, which is caught
			// below and leaves the list empty.
			int idColumn = c.getColumnIndexOrThrow(vidColumn);
			// The local int variables shadow the static column-name fields, so those names must be
			// qualified with the class name.
			int titleColumn = c.getColumnIndexOrThrow(SportLiveDatabaseHelper.titleColumn);
			int startTimeColumn = c
					.getColumnIndexOrThrow(SportLiveDatabaseHelper.startTimeColumn);
			int endTimeColumn = c
					.getColumnIndexOrThrow(SportLiveDatabaseHelper.endTimeColumn);
			int iconUrlColumn = c.getColumnIndexOrThrow(SportLiveDatabaseHelper.iconUrlColumn);
			while (c.moveToNext()) {
				MtbuTVList.Live live = new MtbuTVList.Live();
				live.setID(c.getString(idColumn));
				live.setTitle(c.getString(titleColumn));
				live.setStartTime(c.getString(startTimeColumn));
				live.setEndTime(c.getString(endTimeColumn));
				live.setIconUrl(c.getString(iconUrlColumn));
				lives.add(live);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if(null != c){
				try {
					// Close is wrapped on its own so a close failure is only logged and the list
					// is still returned.
					c.close();
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
		}
		// Status is worked out after the cursor is closed, from the start and end strings in
		// yyyy-MM-dd HH:mm:ss form. The list is then sorted by the natural order of
		// MtbuTVList.Live.
		if (!lives.isEmpty()) {
			for (MtbuTVList.Live live : lives) {
				live.setStatus(LiveUtils.getLiveStatus(live.getStartTime(),
						live.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
			}
			Collections.sort(lives);
		}
		return lives;
	}
	
	/**
	 * 按更新时间倒序获取已预约的赛事
	 */
	public ArrayList<MtbuTVList.Live> getReservedLivesByUpdateTime() {
		ArrayList<MtbuTVList.Live> lives = new ArrayList<MtbuTVList.Live>();
		Cursor c = null;
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			// Sorted by update_time newest first; unlike getAllReservedLives, no status is set and
			// no further sort is applied.
			c = wdb.query("sport_live_reserve", null, null, null, null, null,updateTimeColumn+" DESC");
			int idColumn = c.getColumnIndexOrThrow(vidColumn);
			int titleColumn = c.getColumnIndexOrThrow(SportLiveDatabaseHelper.titleColumn);
			int startTimeColumn = c
					.getColumnIndexOrThrow(SportLiveDatabaseHelper.startTimeColumn);
			int endTimeColumn = c
					.getColumnIndexOrThrow(SportLiveDatabaseHelper.endTimeColumn);
			int iconUrlColumn = c.getColumnIndexOrThrow(SportLiveDatabaseHelper.iconUrlColumn);
			while (c.moveToNext()) {
				MtbuTVList.Live live = new MtbuTVList.Live();
				live.setID(c.getString(idColumn));
				live.setTitle(c.getString(titleColumn));
				live.setStartTime(c.getString(startTimeColumn));
				live.setEndTime(c.getString(endTimeColumn));
				live.setIconUrl(c.getString(iconUrlColumn));
				lives.add(live);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if(null != c){
				try {
					c.close();
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
		}
		return lives;
	}

	/**
	 * 返回预约数据总条数
	 * @return 返回预约数据总条数
	 */
	public int getReservedLiveCount() {
		try {
			SQLiteDatabase wdb = dbHelper.getWritableDatabase();
			Cursor c = null;
			try {
				// Counts every row of the table; a failure is logged and 0 is returned.
				c = wdb.query("sport_live_reserve", null, null, null, null,
						null, null);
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

}
