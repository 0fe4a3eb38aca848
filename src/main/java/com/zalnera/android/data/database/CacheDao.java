/*
 * Caches the app's type, channel and recommendation lists in SQLite tables and reads them back as
 * model objects. Static methods take a SQLiteDatabase and create, drop or migrate the tables,
 * while instance methods read and write through the shared helper singleton. Reads build two
 * levels: type rows get their channels from cache_channels by tid, and nav rows get their items
 * from cache_recommend_list by navid, platform and user level. Parents with no children are left
 * out of the result. saveRecommendNavs replaces the nav cache and its item rows in one
 * transaction.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.CacheTypeInfo;
import com.zalnera.android.data.model.ChannelEntry;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.way.Account;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class CacheDao {

	/**
	 * Shared helper taken from the application context, so this object holds no Activity.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * Kept for updateChannelDisplay, which writes through DatabaseHelper.getInstance rather than
	 * through dbHelper.
	 */
	private Context appContext;
	
	public CacheDao(Context context) {
		appContext = context.getApplicationContext();
		dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
	}

	/**
	 * Returns the account's level as a decimal string, or "0" when LocalDataStore has no account.
	 * For example, level 3 gives "3", which is the text form stored in the user_level columns.
	 */
	public static final String getUserLevel(Context context) {
		String user_level = "0";
		Account account = LocalDataStore.getInstance(context).getAccount();
		if (account != null) {
			user_level = account.level + "";
		} else {
			user_level = "0";
		}
		return user_level;
	}
	
	/**
	 * Sets lasttime on every cache_recommend_nav row, since no where clause is given. Returns the
	 * updated row count, or -1 if the update throws. The long is stored in a TEXT column, and
	 * queryRecommendNavs parses it back with ParseUtil.parseLong.
	 */
	public static int updateNavLastTime(SQLiteDatabase db,long lasttime) {
		int ret = -1;
		try {
			ContentValues cv = new ContentValues();
			cv.put("lasttime", lasttime);
			ret = db.update("cache_recommend_nav", cv, null, null);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		return ret;
	}
	
	/**
	 * A fresh database gets the full current schema in one step, including every column the
	 * upgrade steps add.
	 */
	public static void createTables(SQLiteDatabase db) {
		createCacheTables(db);
	}

	public static void upgradeTables(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Below 612 the cache tables are dropped and rebuilt by createCacheTables, which already
		// declares every later column, so the ALTER steps are skipped. From 612 on the steps add
		// up: a database at 613 runs every block from the 614 step onward, in this order.
		if (oldVersion < 612) {
			dropTables(db);
			createCacheTables(db);
		} else {
			// createTipApiTable uses IF NOT EXISTS, so running it here cannot clash with an
			// existing table.
			if (oldVersion < 613) {
				createTipApiTable(db);
			}
			if (oldVersion < 614) {
				// Deletes every cached image row but keeps the table itself.
				clearImageCache(db);
			}
			if (oldVersion < 615) {
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_cover_list ADD COLUMN platform TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_cover_list ADD COLUMN user_level TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN platform TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN user_level TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN platform TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN user_level TEXT");
			}
			if (oldVersion < 616) {
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_cover_list ADD COLUMN recType TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_cover_list ADD COLUMN recTypeInfo TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN recType TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN recTypeInfo TEXT");
			}
			if (oldVersion < 618) {
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN clickid TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN clickname TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN imgtype TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN lasttime TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN recType TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN recTypeInfo TEXT");
			}
			if (oldVersion < 621) {
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_cover_list ADD COLUMN recid TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_cover_list ADD COLUMN recIcon TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_nav ADD COLUMN clicktype TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN recid TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN recIcon TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN subtitle TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN flagurl TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_recommend_list ADD COLUMN vtype TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN imgtype INTEGER");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN editable INTEGER");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN lasttime TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN user_level TEXT");
				DatabaseHelper.execSQL(db, "ALTER TABLE cache_types ADD COLUMN platform TEXT");
				// cache_channels first appears at this step, so it is created rather than altered.
				createChannelsTable(db);
				// Sets lasttime to 0 on all carried-over nav rows, so they read back a last time
				// of 0 instead of an empty column.
				updateNavLastTime(db, 0);
			}
		}
	}

	/**
	 * Drops every cache table, the tip and channel tables included. All statements share one try,
	 * so an exception stops the remaining drops and is only logged.
	 */
	public static void dropTables(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_cover_list");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_recommend_nav");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_recommend_list");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_hot_keywords");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_image");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_types");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_mtbu_msg");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_dimension");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_dimension_tag");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_multitags");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_treelefts");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_channels");
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS cache_tip_api");
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	/**
	 * Removes all rows from cache_image. Any error is logged and the caller carries on.
	 */
	private static void clearImageCache(SQLiteDatabase db) {
		try {
			db.delete("cache_image", null, null);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
	
	/**
	 * Uses IF NOT EXISTS so that both createCacheTables and the 613 upgrade step can call it on
	 * any database.
	 */
	private static void createTipApiTable(SQLiteDatabase db){
		try{
			DatabaseHelper.execSQL(db, "CREATE TABLE IF NOT EXISTS cache_tip_api (_id integer primary key autoincrement, user_name_request TEXT,"
					+ "tip_num TEXT,flag TEXT, message TEXT,id TEXT, tip__type TEXT, title TEXT, pic__path TEXT,url TEXT,"
					+ "description TEXT, username TEXT,expire__time TEXT, is__deleted TEXT, create__time TEXT, update__time TEXT,"
					+ "extern TEXT,tip__manage__id TEXT,tip_is_read TEXT);");
		}catch(Exception e){
			LogUtils.error(e.toString());
		}
	}
	
	/**
	 * Creates the cache tables with their full current column sets. Every statement uses IF NOT
	 * EXISTS, so tables that already exist are left as they are.
	 */
	private static void createCacheTables(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSQL(db, "CREATE TABLE IF NOT EXISTS cache_cover_list "
					+ "(_id integer primary key autoincrement, nav_id TEXT,vid TEXT, title TEXT,note TEXT, cover_imgurl TEXT, "
					+ "vtype TEXT, vt TEXT, platform TEXT, user_level TEXT,recType TEXT, recTypeInfo TEXT, recid TEXT, recIcon TEXT );");
			DatabaseHelper.execSQL(db, "CREATE TABLE IF NOT EXISTS cache_recommend_nav "
					+ "(_id integer primary key autoincrement, navid TEXT,name TEXT, image TEXT, platform TEXT, user_level TEXT, "
					+ "clickid TEXT, clickname TEXT, imgtype TEXT, lasttime TEXT, clicktype TEXT );");
			DatabaseHelper.execSQL(db, "CREATE TABLE IF NOT EXISTS cache_recommend_list "
					+ "(_id integer primary key autoincrement, navid TEXT,vid TEXT, title TEXT, imgurl TEXT, sloturl TEXT, pv TEXT, "
					+ "platform TEXT, user_level TEXT, recType TEXT, recTypeInfo TEXT, subtitle TEXT, flagurl TEXT, vtype TEXT, recid TEXT, recIcon TEXT );");
			DatabaseHelper.execSQL(db,
					"CREATE TABLE IF NOT EXISTS cache_hot_keywords (_id integer primary key autoincrement, keyword TEXT,count TEXT, type TEXT );");
			DatabaseHelper.execSQL(db,
					"CREATE TABLE IF NOT EXISTS cache_image (_id integer primary key autoincrement, url TEXT, data TEXT, time INTEGER);");
			DatabaseHelper.execSQL(db, "CREATE TABLE IF NOT EXISTS cache_types "
					+ "(_id integer primary key autoincrement, tid TEXT, name TEXT, image TEXT, recType TEXT, recTypeInfo TEXT, imgtype INTEGER, editable INTEGER, platform TEXT, user_level TEXT,lasttime TEXT);");
			DatabaseHelper.execSQL(db,
					"CREATE TABLE IF NOT EXISTS cache_mtbu_msg (_id integer primary key autoincrement, type TEXT, content TEXT  );");
			DatabaseHelper
					.execSQL(db,
							"CREATE TABLE IF NOT EXISTS cache_dimension "
									+ "(_id integer primary key autoincrement, type TEXT, id TEXT, title TEXT, default_tag TEXT, can_tag_delete TEXT  );");
			DatabaseHelper
					.execSQL(db,
							"CREATE TABLE IF NOT EXISTS cache_dimension_tag "
									+ "(_id integer primary key autoincrement, type TEXT, father TEXT, id TEXT, title TEXT, param TEXT  );");
			DatabaseHelper.execSQL(db,
					"CREATE TABLE IF NOT EXISTS cache_multitags "
							+ "(_id integer primary key autoincrement, type TEXT, dimension TEXT, title TEXT  );");
			DatabaseHelper.execSQL(db,
					"CREATE TABLE IF NOT EXISTS cache_treelefts "
							+ "(_id integer primary key autoincrement, type TEXT, tlid TEXT, name TEXT, father_tlid TEXT  );");
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		// These two calls run outside the try above, so they still execute when one of the earlier
		// CREATE statements throws; each has its own catch.
		createTipApiTable(db);
		createChannelsTable(db);
	}

	/**
	 * Creates the per-type channel table. The display and editable columns are INTEGER, but the
	 * reads fetch them as strings and parse them.
	 */
	private static void createChannelsTable(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSQL(db,
					"CREATE TABLE IF NOT EXISTS cache_channels (_id integer primary key autoincrement, tid TEXT, cid TEXT, title TEXT, "
							+ "img TEXT, type INTEGER, tInfo TEXT, platform TEXT, user_level TEXT,clickType TEXT, "
							+ "display INTEGER, editable INTEGER, rec_id TEXT );");
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	/**
	 * Reads every cache_types row, then fills each type's channels with queryChannels and returns
	 * only types that have at least one channel. For example, type A with 3 channels and type B
	 * with none yield [A]. If reading throws, the error is logged and the types read so far are
	 * still used.
	 */
	public ArrayList<CacheTypeInfo> queryCacheTypes() {
		ArrayList<CacheTypeInfo> mRetList = new ArrayList<CacheTypeInfo>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			mCursor = db.query("cache_types", null, null, null, null, null, null);
			// getColumnIndexOrThrow throws on a missing column, which lands in the catch and leads
			// to an empty result.
			int f_tid = mCursor.getColumnIndexOrThrow("tid");
			int f_name = mCursor.getColumnIndexOrThrow("name");
			int f_imgtype = mCursor.getColumnIndexOrThrow("imgtype");
			int f_editable = mCursor.getColumnIndexOrThrow("editable");
			while (mCursor.moveToNext()) {
				CacheTypeInfo retInfo = new CacheTypeInfo();
				retInfo.setTid(mCursor.getString(f_tid));
				retInfo.setName(mCursor.getString(f_name));
				// imgtype and editable are INTEGER columns, read as strings and converted with
				// ParseUtil.parseInt.
				retInfo.setImgType(ParseUtil.parseInt(mCursor.getString(f_imgtype)));
				retInfo.setEditable(ParseUtil.parseInt(mCursor.getString(f_editable)));
				mRetList.add(retInfo);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			try {
				if (mCursor != null) {
					mCursor.close();
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
		// Channel lookups run only after the types cursor is closed, so one cursor is open at a
		// time.
		for(CacheTypeInfo ct:mRetList){
			ct.channels = queryChannels(ct.getTid());
		}
		ArrayList<CacheTypeInfo> retInfoList = new ArrayList<CacheTypeInfo>();
		for(CacheTypeInfo ct:mRetList){
			if(ct.channels!=null&&!ct.channels.isEmpty()){
				retInfoList.add(ct);
			}
		}
		return retInfoList;
	}

	/**
	 * Returns the channel rows for one type id in the table's default order. The list is empty,
	 * never null, when nothing matches or the query fails.
	 */
	public ArrayList<ChannelEntry> queryChannels(String tid) {
		ArrayList<ChannelEntry> mRetList = new ArrayList<ChannelEntry>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			mCursor = db.query("cache_channels", null, "tid=? ", 
					new String[] { (tid == null ? "" : tid) }, null, null, null);
			int f_cid = mCursor.getColumnIndexOrThrow("cid");
			int f_title = mCursor.getColumnIndexOrThrow("title");
			int f_img = mCursor.getColumnIndexOrThrow("img");
			int f_type = mCursor.getColumnIndexOrThrow("type");
			int f_tInfo = mCursor.getColumnIndexOrThrow("tInfo");
			int f_clickType = mCursor.getColumnIndexOrThrow("clickType");
			int f_display = mCursor.getColumnIndexOrThrow("display");
			int f_editable = mCursor.getColumnIndexOrThrow("editable");
			int f_rec_id = mCursor.getColumnIndexOrThrow("rec_id");
			while (mCursor.moveToNext()) {
				ChannelEntry retInfo = new ChannelEntry();
				retInfo.setCid(mCursor.getString(f_cid));
				retInfo.setTitle(mCursor.getString(f_title));
				retInfo.setImg(mCursor.getString(f_img));
				retInfo.setType(ParseUtil.parseInt(mCursor.getString(f_type)));
				retInfo.setTypeInfo(mCursor.getString(f_tInfo));
				retInfo.setClickType(mCursor.getString(f_clickType));
				retInfo.setDisplay(ParseUtil.parseInt(mCursor.getString(f_display)));
				retInfo.setEditable(ParseUtil.parseInt(mCursor.getString(f_editable)));
				retInfo.setRecId(mCursor.getString(f_rec_id));
				mRetList.add(retInfo);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			try {
				if (mCursor != null) {
					mCursor.close();
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
		return mRetList;
	}

	/**
	 * Loads the nav groups saved for this platform and user level, attaches each group's items
	 * through queryRecommendList, and returns only groups with at least one item.
	 */
	public ArrayList<ChannelGroup> queryRecommendNavs(String platform, String user_level) {
		ArrayList<ChannelGroup> mRetList = new ArrayList<ChannelGroup>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			mCursor = db.query("cache_recommend_nav", null, "platform=? AND user_level=?", new String[] { platform, user_level }, null, null,
					null);
			int f_navid = mCursor.getColumnIndexOrThrow("navid");
			int f_name = mCursor.getColumnIndexOrThrow("name");
			int f_clickid = mCursor.getColumnIndexOrThrow("clickid");
			int f_clickname = mCursor.getColumnIndexOrThrow("clickname");
			int f_imgtype = mCursor.getColumnIndexOrThrow("imgtype");
			int f_lasttime = mCursor.getColumnIndexOrThrow("lasttime");
			int f_clicktype = mCursor.getColumnIndexOrThrow("clicktype");
			while (mCursor.moveToNext()) {
				ChannelGroup item = new ChannelGroup();
				item.setNavId(ParseUtil.parseInt(mCursor.getString(f_navid)));
				item.setName(mCursor.getString(f_name));
				item.setClickId(mCursor.getString(f_clickid));
				item.setClickName(mCursor.getString(f_clickname));
				item.setImgType(ParseUtil.parseInt(mCursor.getString(f_imgtype)));
				// lasttime holds the millisecond time written by saveRecommendNavs, or 0 after the
				// 621 upgrade step.
				item.setLastTime(ParseUtil.parseLong(mCursor.getString(f_lasttime)));
				item.setClickType(mCursor.getString(f_clicktype));
				mRetList.add(item);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			try {
				if (mCursor != null) {
					mCursor.close();
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
		for(ChannelGroup cga:mRetList){
			// navid is an int in the model but TEXT in the tables, so it is turned back into its
			// decimal string. For example, navid 5 matches the rows that saveRecommendNavs stored
			// as "5".
			cga.channels = queryRecommendList(cga.getNavId()+"", platform, user_level);
		}
		ArrayList<ChannelGroup> retInfoList = new ArrayList<ChannelGroup>();
		for(ChannelGroup cga:mRetList){
			if(cga.channels!=null&&!cga.channels.isEmpty()){
				retInfoList.add(cga);
			}
		}
		return retInfoList;
	}

	/**
	 * Items are filtered by platform and user level as well as by navid, so each group only gets
	 * items saved with the same pair.
	 */
	private ArrayList<ChannelInfo> queryRecommendList(String navid, String platform, String user_level) {
		ArrayList<ChannelInfo> mRetList = new ArrayList<ChannelInfo>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			mCursor = db.query("cache_recommend_list", null, "navid=? AND platform=? AND user_level=?", 
					new String[] { (navid == null ? "" : navid), platform, user_level }, null, null,null);
			int f_vid = mCursor.getColumnIndexOrThrow("vid");
			int f_title = mCursor.getColumnIndexOrThrow("title");
			int f_imgurl = mCursor.getColumnIndexOrThrow("imgurl");
			int f_sloturl = mCursor.getColumnIndexOrThrow("sloturl");
			int f_pv = mCursor.getColumnIndexOrThrow("pv");
			int f_rectype = mCursor.getColumnIndexOrThrow("recType");
			int f_rectypeinfo = mCursor.getColumnIndexOrThrow("recTypeInfo");
			int f_subtitle = mCursor.getColumnIndexOrThrow("subtitle");
			int f_flagurl = mCursor.getColumnIndexOrThrow("flagurl");
			int f_vtype = mCursor.getColumnIndexOrThrow("vtype");
			int f_recid = mCursor.getColumnIndexOrThrow("recid");
			int f_recIcon = mCursor.getColumnIndexOrThrow("recIcon");
			while (mCursor.moveToNext()) {
				ChannelInfo item = new ChannelInfo();
				// vid is stored as text and parsed to int; pv and recType are likewise parsed to
				// long and int below.
				item.setVid(ParseUtil.parseInt(mCursor.getString(f_vid)));
				item.setTitle(mCursor.getString(f_title));
				item.setImgurl(mCursor.getString(f_imgurl));
				item.setSloturl(mCursor.getString(f_sloturl));
				item.setPv(ParseUtil.parseLong(mCursor.getString(f_pv)));
				item.setRecType(ParseUtil.parseInt(mCursor.getString(f_rectype)));
				item.setRecTypeInfo(mCursor.getString(f_rectypeinfo));
				item.setSubtitle(mCursor.getString(f_subtitle));
				item.setFlagurl(mCursor.getString(f_flagurl));
				item.setVtype(mCursor.getString(f_vtype));
				item.recid = mCursor.getString(f_recid);
				item.recIcon = mCursor.getString(f_recIcon);
				mRetList.add(item);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			try {
				if (mCursor != null) {
					mCursor.close();
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		}
		return mRetList;
	}

	/**
	 * Updates the display value of the single channel matched by both tid and cid. Failures are
	 * logged, not thrown, so the caller gets no sign of whether a row changed.
	 */
	public void updateChannelDisplay(String tid, String cid, int display) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("display", display);
			String[] whereArgs = {tid, cid};
			DatabaseHelper.getInstance(appContext).update("cache_channels", cv, "tid=? AND cid=?", whereArgs);
		} catch (Exception e) {
			LogUtils.error(e.toString(),e);
		}
	}
	
	/**
	 * Replaces the cached recommend navs with the given groups and rewrites the item rows of each
	 * group that carries a channel list, all inside one transaction. Every row is tagged with the
	 * given platform and user level.
	 */
	public void saveRecommendNavs(ArrayList<ChannelGroup> vi, String platform, String user_level) {
		// A null or empty list returns before the transaction starts, so the existing nav cache
		// stays as it was.
		if (vi == null || vi.isEmpty())
			return;
		LogUtils.error("------recommend insert begin");
		// One timestamp is shared by every group in this save and is also written back into each
		// ChannelGroup object.
		long lasttime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		// Locking on the class serializes saves across all CacheDao instances, which share one
		// helper.
		synchronized (CacheDao.class) {
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				// This delete has no where clause, so nav rows of every platform and user level
				// are removed, not just those for the pair being saved.
				db.delete("cache_recommend_nav", null, null);
				for (ChannelGroup item : vi) {
					if (item != null) {
						item.setLastTime(lasttime);
						ContentValues cv = new ContentValues();
						cv.put("navid", item.getNavId() + "");
						cv.put("name", item.getName());
						cv.put("platform", platform);
						cv.put("user_level", user_level);
						cv.put("clickid", item.getClickId());
						cv.put("clickname", item.getClickName());
						cv.put("imgtype", item.getImgType()+"");
						cv.put("lasttime", lasttime+"");
						cv.put("clicktype", item.getClickType());
						db.insert("cache_recommend_nav", null, cv);
						// A group whose channels list is null keeps its old item rows. A non-null
						// list, even an empty one, replaces the rows for that navid.
						if (item.channels != null) {
							// This delete matches navid only, so items for the same navid under
							// other platforms or user levels are removed too.
							db.delete("cache_recommend_list", "navid=? ", new String[] { item.getNavId() + "" });
							for (ChannelInfo item2 : item.channels) {
								if (item2 != null) {
									ContentValues cv2 = new ContentValues();
									cv2.put("navid", item.getNavId() + "");
									cv2.put("vid", item2.getVid() + "");
									cv2.put("title", item2.getTitle());
									cv2.put("imgurl", item2.getImgurl());
									cv2.put("sloturl", item2.getSloturl());
									cv2.put("pv", item2.getPv() + "");
									cv2.put("platform", platform);
									cv2.put("user_level", user_level);
									cv2.put("recType", item2.getRecType() + "");
									cv2.put("recTypeInfo", item2.getRecTypeInfo());
									cv2.put("subtitle", item2.getSubtitle());
									cv2.put("flagurl", item2.getFlagurl());
									cv2.put("vtype", item2.getVtype());
									cv2.put("recid", item2.recid);
									cv2.put("recIcon", item2.recIcon);
									db.insert("cache_recommend_list", null, cv2);
								}
							}
						}
					}
				}
				// Reached only after every delete and insert has run. Without it, endTransaction
				// rolls back and the previous cache is kept.
				db.setTransactionSuccessful();
				LogUtils.error("------recommend insert ok");
			} catch (Exception e) {
				LogUtils.error("------recommend insert got exception->" + e);
			} finally {
				try {
					// endTransaction commits or rolls back depending on the flag above, and any
					// error it raises is swallowed.
					if (db != null)
						db.endTransaction();
				} catch (Exception e) {
				}
				LogUtils.error("------recommend insert end");
			}
		}
	}
	
	/**
	 * Searches the types returned by queryCacheTypes, so a type with no channels is never found,
	 * and if several rows share the tid the last one wins. tid must be non-null because tid.equals
	 * is called on it. Returns null when nothing matches.
	 */
	public CacheTypeInfo findTypeById(String tid){
		ArrayList<CacheTypeInfo> retInfoList = queryCacheTypes();
		CacheTypeInfo toRet = null;
		if(!retInfoList.isEmpty()){
			for(CacheTypeInfo ct:retInfoList){
				if(tid.equals(ct.getTid())){
					toRet = ct;
				}
			}
		}
		return toRet;
	}
	
}
