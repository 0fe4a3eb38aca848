/*
 * Persists watch-history ("Recent") and favorites ("Favorites") sync records in the SQLite table
 * sync, and per-user sync metadata in sync_etag. Local saves go through saveItem, which inserts or
 * merges a row and marks it for upload. Server pulls go through syncFromServer, which merges rows
 * and drops uploaded rows the server no longer has. markSynced then clears pending flags after an
 * upload. The sync_status column drives this flow: 0 means in step with the server, 1 and 2 mean
 * new or changed locally, and 3 marks rows that markSynced removes and most queries skip.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.model.SyncRoot;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.Strings;

import java.util.ArrayList;
import java.util.HashMap;

public class SyncDatabaseHelper {

	/**
	 * Shared DatabaseHelper from DatabaseHelper.getInstance; every read and write here opens its
	 * databases through it.
	 */
	private DatabaseHelper dbHelper;

	/* sync_status 状态：
	 * 0,什么状态都不代表，也不关心是否要同步
	 *  1，表示是本地新添加的记录，要同步到服务器
	 *  2，本地更新的记录，要同步到服务器
	 */

	private Context context;

	/**
	 * Private so that instances come only from getInstance, which passes the application context.
	 */
	private SyncDatabaseHelper(Context context) {
		this.dbHelper = DatabaseHelper.getInstance(context);
		this.context = context;
	}

	/**
	 * Lazily created singleton; it is set only inside the synchronized getInstance.
	 */
	private static SyncDatabaseHelper instance;

	/**
	 * Returns one shared helper over the shared DatabaseHelper, so the synchronized methods
	 * serialize all callers. The application context is kept so no Activity is held.
	 */
	public synchronized static SyncDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SyncDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Called from the database creation path with the open database; creates both sync and
	 * sync_etag.
	 */
	public static void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	/**
	 * Steps are cumulative by schema version threshold. For example, oldVersion 630 skips the
	 * drop, adds state, blanks pic_info, adds sync_status and sets null sync_status to 1. Below
	 * 629 the sync table is rebuilt from scratch, so all its rows are lost.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		if (oldVersion < 629) {
			dropTable(db);
			createTables(db);
		}
		if (oldVersion < 631) {
			DatabaseHelper.execSql(db,
					"alter table sync  add  state INTEGER");
		}
		if (oldVersion < 632) {
			ContentValues values = new ContentValues();
			values.put("pic_info", "");//初始化为空
			db.update("sync", values, null, null);
		}
		
		// Wrapped in try/catch so a failure to add the column is only logged and the remaining
		// steps still run.
		if (oldVersion < 634) {
			try {
				DatabaseHelper.execSql(db, "alter table sync  add  sync_status INTEGER");
			} catch (Exception e) {
				LogUtils.error("sync 升级数据库失败--->",e);
			}
		}
		// Existing rows with no status become 1, so the next upload treats them as new local
		// records.
		if (oldVersion < 635) {
			try {
				ContentValues values = new ContentValues();
				values.put("sync_status", "1");//初始化为1
				int updateCount = db.update("sync", values, "sync_status is null ", null);
				LogUtils.info("sync update db , should set sync_status = 1 ,the count is ->" + updateCount);
			} catch (Exception e) {
				LogUtils.error("sync 升级数据库, 修改 sync_status 字段失败--->",e);
			}
		}
	}
	//限制同步到本地数据库数据的个数，删除没必要的数据
	private void deleteExcessRecords(String uuid, String device, int maxCount) {
		// Only rows with sync_status below 3 or null count toward the limit, matching the filter
		// used for deletion below.
		int recordCounts = countRecords(uuid, device);
		if (recordCounts > maxCount) {
			try {
				String whereCause = "user=? AND type=? AND (sync_status < 3 or sync_status is null)";
				// Sorting by modify_time ascending with a limit of the surplus selects the oldest
				// rows. For example, 32 counted rows with maxCount 29 give limit "3", so the three
				// oldest are deleted.
				ArrayList<SyncItem> items = queryItems(whereCause, new String[]{uuid, device}, "modify_time", "" + (recordCounts - maxCount));
				if (items != null && !items.isEmpty()) {
					LogUtils.info("sync , 当前记录条数 ："+recordCounts + ", 需要删除条数："+items.size());
					// Builds a comma-separated list of _id values for a single IN delete. The
					// values come from the integer primary key read back from the table.
					StringBuilder sb = new StringBuilder();
					String split = "";
					for (SyncItem item : items) {
						sb.append(split).append(item.rowId);
						split = ",";
					}
					LogUtils.info("sync , 删除->"+sb.toString());

					SQLiteDatabase db = this.dbHelper.getWritableDatabase();
					db.delete("sync", "_id in ("+sb.toString()+") ", null);
				}
			} catch (Exception e) {
				LogUtils.error("sync ,删除记录出错 -> ",e);
			}
		}
	}

	// 删除表
	public static void dropTable(SQLiteDatabase db) {
		try {
			String sql = "DROP TABLE IF EXISTS sync";
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * IF NOT EXISTS makes a second call on an existing schema a no-op. Any exception is swallowed,
	 * so a failed create is not reported to the caller.
	 */
	private static void createTables(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSql(
					db,
					"CREATE TABLE IF NOT EXISTS sync (_id integer primary key autoincrement, uuid TEXT, device TEXT, device_hestory TEXT, id TEXT, cl_id TEXT, name TEXT, sub_name TEXT, sub_id TEXT, pos INTEGER, duration INTEGER, modify_time INTEGER, property INTEGER, video_type TEXT, bt TEXT, mode TEXT, dirty INTEGER, deleted INTEGER, vt INTEGER, vsValue TEXT, vsTitle TEXT, act TEXT, catalog TEXT, updated INTEGER, mark TEXT, state INTEGER, user TEXT, type TEXT, pic_info TEXT, sync_status INTEGER )");
			DatabaseHelper.execSql(
					db,
					"CREATE TABLE IF NOT EXISTS sync_etag (_id integer primary key autoincrement, user TEXT, type TEXT, etag TEXT, server_time INTEGER, boot_time INTEGER)");
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Notifies listeners that the given user's records changed. It is sent only after an insert or
	 * update that took effect.
	 */
	private void sendSyncBroadcast(String uuid) {
		Intent i = new Intent("com.zalnera.androidtv.ACTION_SYNC_OK");
		i.putExtra("user", uuid);
		this.context.sendBroadcast(i);
	}
	
	/**
	 * Returns the size of the result set, or 0 on any error.
	 */
	private int countRecords(String uuid, String device) {
		Cursor c = null;
		try {
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			String[] columns = null;
			String selection = "user=? AND type=?";
			selection += " AND (sync_status < 3 or sync_status is null)";
			String[] selectionArgs = new String[] { uuid, device };
			String groupBy = null;
			String having = null;
			String orderBy = null;
			c = db.query("sync", columns, selection,
					selectionArgs, groupBy, having, orderBy);
			return c == null ? 0 : c.getCount();
		} catch (Exception e) {
			LogUtils.error(e.toString(),e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return 0;
	}

	/**
	 * 从本地数据库读取同步状态
	 */
	public SyncRoot loadSyncRoot(String uuid, String device) {
		Cursor c = null;
		try {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			String[] columns = null;
			String selection = "user=? AND type=?";
			String[] selectionArgs = new String[] { uuid, device };
			String groupBy = null;
			String having = null;
			String orderBy = null;
			c = db.query("sync_etag", columns,
					selection, selectionArgs, groupBy, having, orderBy);
			if (c != null) {
				int colEtag = c
						.getColumnIndexOrThrow("etag");
				int colSyncTime = c
						.getColumnIndexOrThrow("server_time");
				int colBootTime = c
						.getColumnIndexOrThrow("boot_time");
				if (c.moveToNext()) {
					SyncRoot syncRoot = new SyncRoot();
					syncRoot.deviceHistory = c.getString(colEtag);
					syncRoot.lastSyncTime = c.getLong(colSyncTime);
					syncRoot.serverTime = c.getLong(colBootTime);
					return syncRoot;
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(),e );
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return null;
	}

	/**
	 * 从本地数据库读取最近播放历史,返回值已排序。
	 */
	public ArrayList<SyncItem> getRecentItems(String user) {
		// Because NULL > 0 is not true in SQL, rows with a null status are excluded as well as
		// status 0.
		ArrayList<SyncItem> items = queryItems("user=? AND type=? AND sync_status > 0 AND video_type=3", 
				new String[] {user, "Recent"}, 
				"modify_time DESC", null);
		return items;
	}

	
	/**
	 * 从本地数据库查询同步记录
	 */
	public ArrayList<SyncItem> queryItems(String where, String[] args, String order, String limit) {
		ArrayList<SyncItem> items = new ArrayList<SyncItem>();
		try {
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();

			String[] columns = null;
			String groupBy = null;
			String having = null;

			Cursor c = db
					.query("sync", columns, where,
							args, groupBy, having, order, limit);// query采用参数化的方式，防止sql注入问题，把字符串作为参数传入即可。
			if (c != null) {
				try {
					int colId = c
							.getColumnIndexOrThrow("_id");
					int colUuid = c
							.getColumnIndexOrThrow("uuid");
					int colDevice = c
							.getColumnIndexOrThrow("device");
					int colHistory = c
							.getColumnIndexOrThrow("device_hestory");
					int colCode = c
							.getColumnIndexOrThrow("id");
					int colClassify = c
							.getColumnIndexOrThrow("cl_id");
					int colTitle = c
							.getColumnIndexOrThrow("name");
					int colSub = c
							.getColumnIndexOrThrow("sub_name");
					int colCodeSub = c
							.getColumnIndexOrThrow("sub_id");
					int colPos = c
							.getColumnIndexOrThrow("pos");
					int colDuration = c
							.getColumnIndexOrThrow("duration");
					int colMtime = c
							.getColumnIndexOrThrow("modify_time");
					int colProperty = c
							.getColumnIndexOrThrow("property");
					int colBigType = c
							.getColumnIndexOrThrow("video_type");
					// The bt column index is looked up but not kept, so its value never reaches
					// SyncItem.
					c.getColumnIndexOrThrow("bt");
					int colMode = c
							.getColumnIndexOrThrow("mode");
					int colDirty = c
							.getColumnIndexOrThrow("dirty");
					int colDeleted = c
							.getColumnIndexOrThrow("deleted");
					int colType = c
							.getColumnIndexOrThrow("type");
					int colUser = c
							.getColumnIndexOrThrow("user");
					int colPicInfo = c
							.getColumnIndexOrThrow("pic_info");
					int colVt = c
							.getColumnIndexOrThrow("vt");
					int colVst = c
							.getColumnIndexOrThrow("vsValue");
					int colVsTitle = c
							.getColumnIndexOrThrow("vsTitle");
					int colAct = c
							.getColumnIndexOrThrow("act");
					int colCatalog = c
							.getColumnIndexOrThrow("catalog");
					int colUpdate = c
							.getColumnIndexOrThrow("updated");
					int colMark = c
							.getColumnIndexOrThrow("mark");
					int colState = c
							.getColumnIndexOrThrow("state");
					int colSyncStatus = c.getColumnIndexOrThrow("sync_status");
					
					while (c.moveToNext()) {
						SyncItem item = new SyncItem();
						item.rowId = c.getString(colId);
						item.uuid = c.getString(colUuid);
						item.device = c.getString(colDevice);
						item.deviceHistory = c.getString(colHistory);
						item.id = c.getString(colCode);
						item.videoClassify = c.getString(colClassify);
						item.name = c.getString(colTitle);
						item.subName = c.getString(colSub);
						item.subId = c.getString(colCodeSub);
						item.pos = c.getInt(colPos);
						item.duration = c.getInt(colDuration);
						item.modifyTime = c.getLong(colMtime);
						item.property = c.getInt(colProperty);
						item.videoType = c.getString(colBigType);
						item.mode = c.getString(colMode);
						item.dirty = c.getInt(colDirty);
						item.deleted = c.getInt(colDeleted);

						item.type = c.getString(colType);
						item.user = c.getString(colUser);
						item.picInfo = c.getString(colPicInfo);

						item.vt = c.getInt(colVt);
						item.vsValue = c.getString(colVst);
						item.vsTitle = c.getString(colVsTitle);
						item.act = c.getString(colAct);
						item.catalog = c.getString(colCatalog);
						item.updated = c.getInt(colUpdate);

						item.mark = c.getString(colMark);
						item.state = c.getInt(colState);
						// The status read is guarded on its own so one bad value falls back to 0
						// instead of discarding the row.
						try {//兼容数据库升级
							item.syncStatus = c.getInt(colSyncStatus);
						} catch (Exception e2) {
							LogUtils.error("读取syncStatus字段报错--->", e2);
							item.syncStatus = 0;
						}

						items.add(item);
					}
				} finally {
					c.close();
				}
			}

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} 
		return items;

	}

	/**
	 * 更新数据 本地播放同步用
	 */
	public synchronized void saveItem(SyncItem item, boolean uploadFromServer) {
		saveItemInternal(item, uploadFromServer, true);
	}

	/**
	 * Merges one item into sync, keyed by user, type and id. uploadFromServer selects the dirty
	 * flag, the status and whether empty server data may overwrite extension fields.
	 * deteleExcessRecords controls trimming before an insert. All exceptions are logged and
	 * swallowed.
	 */
	public synchronized void saveItemInternal(SyncItem item,
			boolean uploadFromServer, boolean deteleExcessRecords) {

		try {// 这里抓住所有的异常，别关掉应用
			ContentValues values = new ContentValues();
			values.put("type", item.type);
			values.put("uuid", item.uuid);
			values.put("device", item.device);
			values.put("device_hestory",
					item.deviceHistory);
			values.put("id", item.id);
			values.put("cl_id",
					item.videoClassify);
			values.put("name", item.name);
			values.put("sub_name", item.subName);
			values.put("sub_id", item.subId);
			values.put("pos", item.pos);
			values.put("modify_time", item.modifyTime);
			values.put("property", item.property);
			values.put("video_type",
					item.videoType);
			values.put("mode", item.mode);
			values.put("dirty", uploadFromServer ? 0
					: 1);
			values.put("deleted", 0);

			values.put("user", item.user);
			// 扩展字段
			// 来自服务器且没有pic_info时，不覆盖扩展字段
			if (TextUtils.isEmpty(item.picInfo) && uploadFromServer)
				;
			else {
				values.put("pic_info", item.picInfo);
				LogUtils.debug("insert or update ->"+item.picInfo+", name ->"+item.name);
				values.put("vt", item.vt);
				values.put("vsValue", item.vsValue);
				values.put("vsTitle",
						item.vsTitle);
				values.put("act", item.act);
				values.put("catalog",
						item.catalog);
				values.put("updated", item.updated);
				values.put("mark", item.mark);
			}
			// The first matching row, if any, decides between insert and merge. Its state is
			// always kept over the incoming state.
			ArrayList<SyncItem> all = queryItems("user=? AND type=? AND id=?", new String[] { item.user, item.type, item.id }, null, null);
			SyncItem syncItem = (all != null && !all.isEmpty()) ? all.get(0) : null;

			if (syncItem != null) {
				values.put("state", syncItem.state);//如果已经有状态，则取以前保存的状态
			} else {
				values.put("state", item.state);
			}

			if (syncItem == null) {
				if (deteleExcessRecords) {
					// Trimming to 29 before the insert leaves at most 30 counted rows afterwards.
					deleteExcessRecords(item.user, item.type, 29);
				}

				values.put("duration",
						item.duration);
				
				// A new local record gets status 1 so it is uploaded. A record from the server
				// gets 0 because the server already has it.
				if (uploadFromServer) { //直接同步数据到本地
					values.put("sync_status", 0);
				} else { //本地history同步到服务器
					values.put("sync_status", 1);
				}
				SQLiteDatabase database = this.dbHelper.getWritableDatabase();
				// insert returns -1 on failure, so the broadcast is sent only when a row was
				// written.
				if (database.insert("sync", null, values) >= 0) {
					sendSyncBroadcast(item.user);
				}
			} else {

				// The stored uuid wins over the incoming one.
				item.uuid = syncItem.uuid;
				values.put("uuid", item.uuid);

				// Device history is a bitwise OR of device numbers. For example, stored "1" with
				// device "2" becomes "3", and stored "3" with device "2" stays "3".
				int devHistory = TextUtils.isEmpty(syncItem.deviceHistory) ? 0
						: ParseUtil.parseInt(syncItem.deviceHistory);
				devHistory = devHistory | ParseUtil.parseInt(item.device);
				item.deviceHistory = devHistory + "";
				values.put("device_hestory",
						item.deviceHistory);

				// Property flags accumulate: bits already stored are never cleared by a save.
				item.property |= syncItem.property;
				values.put("property",
						item.property);

				// A zero or negative duration keeps the stored duration.
				if (item.duration > 0) {
					values.put("duration",
							item.duration);
				}

				// The stored classification is kept unless it parses to 0, in which case the
				// incoming value replaces it.
				int flag = ParseUtil.parseInt(syncItem.videoClassify);
				LogUtils.debug("sync ----- >>>>"+""+syncItem.videoClassify+"-- "+item.videoClassify);
				if (flag == 0) {
					values.put("cl_id",
							item.videoClassify);
				} else {
					values.put("cl_id",
							syncItem.videoClassify);
				}
				
				// A server merge keeps whatever pending status the row had, so local changes not
				// yet uploaded stay flagged. A local change sets 2.
				if (uploadFromServer) { //直接同步数据到本地
					values.put("sync_status", syncItem.syncStatus);
				} else { //本地history同步到服务器
					values.put("sync_status", 2);
				}

				SQLiteDatabase database = this.dbHelper.getWritableDatabase();
				int count = 0;
				try {
					// The modify_time guard skips the update when the stored row is newer. For
					// example, stored 200 and incoming 150 match no row, count stays 0 and no
					// broadcast is sent.
					count = database.update("sync", //
							values,
							"_id=? AND modify_time <=?", new String[] {
									syncItem.rowId, item.modifyTime + "" });
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
				// 更新成功才发广播
				if (count > 0) {
					sendSyncBroadcast(item.user);
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	/**
	 * Upserts the sync_etag row for uuid and device. If loadSyncRoot returns null, including on a
	 * read error, a new row is inserted instead of updated.
	 */
	public synchronized void saveSyncRoot(SyncRoot syncRoot) {
		try {
			SyncRoot syncRoot2 = loadSyncRoot(syncRoot.uuid, syncRoot.device);

			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("user",
					syncRoot.uuid);
			values.put("type",
					syncRoot.device);
			values.put("etag", syncRoot.deviceHistory);
			values.put("server_time",
					syncRoot.lastSyncTime);
			values.put("boot_time",
					syncRoot.serverTime);
			if (syncRoot2 == null) {
				db.insert("sync_etag", null, values);
			} else {
				db.update("sync_etag", //
						values,
						"user=? AND type=?",
						new String[] { syncRoot.uuid, syncRoot.device });
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
	
	/**
	 * Updates detail columns of an existing favorite only; it never inserts. sync_status and
	 * modify_time are untouched, so the change is not queued for upload. An empty picInfo leaves
	 * the stored image info as it is.
	 */
	public synchronized void saveFavoriteDetail(String uuid, String device, SyncItem item) {
		if (null == item) return ;
		try {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("act", item.act);
			values.put("mark", item.mark);
			values.put("vsValue", item.vsValue);
			values.put("vsTitle", item.vsTitle);
			values.put("vt", item.vt);
			values.put("catalog", item.catalog);
			if (!TextUtils.isEmpty(item.picInfo)) values.put("pic_info", item.picInfo);
			values.put("cl_id", item.videoClassify);
			values.put("property", item.property);
			
			db.update("sync",
					values, 
					"id =? and user =? AND type =? ", 
					new String[] { item.id, uuid, device});
			
		} catch (Exception e) {
			LogUtils.error("sync save favorite detail info error --- >",e);
		}
	}

	/**
	 * 把从服务器拉下来的记录更新到本地，本地已上传但服务器没有的记录会被删除
	 */
	public synchronized void syncFromServer(String user, String type,
			ArrayList<SyncItem> items) {
		if (items == null)
			return;
		try{
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			HashMap<String, Integer> localIds = new HashMap<String, Integer>();
			StringBuilder sqlBuilder = new StringBuilder();
			sqlBuilder.append("select ").append("id")
					.append(", ").append("sync_status");
			sqlBuilder.append(" from ").append("sync").append(" where ");
			sqlBuilder.append("user").append(" = ? ");
			sqlBuilder.append("and ").append("type").append(" = ?");
			LogUtils.debug("sync from server, 当前记录查询sql -->"+sqlBuilder.toString());
			Cursor cursor = database.rawQuery(sqlBuilder.toString(),
					new String[] { String.valueOf(user), String.valueOf(type) });
			// Snapshot of every local id for this user and type with its status; a later duplicate
			// id overwrites an earlier entry.
			if(cursor != null && cursor.getCount() > 0){
				while (cursor.moveToNext()) {
					String videoId = cursor.getString(cursor.getColumnIndex("id"));
					int syncStatus = 0;
					try{
						syncStatus = cursor.getInt(cursor.getColumnIndex("sync_status"));
					}catch (Exception e){
						e.printStackTrace();
					}
					localIds.put(videoId , syncStatus);
				}
			}
			if(cursor != null){
				cursor.close();
			}
			for (final SyncItem i : items) {
				// Both branches make the same call; saveItemInternal itself decides between insert
				// and merge.
				if(localIds.containsKey(i.id)){
					LogUtils.debug("sync from server, 本地需要更新 -->"+i.id);
					saveItemInternal(i, true, false);
				}else{
					LogUtils.debug("sync from server, 本地需要新增 -->"+i.id);
					saveItemInternal(i, true, false);
				}
				localIds.remove(i.id);
			}
			for(String needDelete : localIds.keySet()){
				int syncStatus = localIds.get(needDelete);
				// Only rows already uploaded (status 0) are deleted. Rows still at 1 or 2 are kept
				// because they have not reached the server yet.
				if(syncStatus == 0){//已经上传的数据
					LogUtils.debug("sync from server, 本地需要删除 -->"+needDelete);
					database.delete("sync", 
							"id = ? and user = ? and type = ? ", 
							new String[]{needDelete, user, type});
				}
			}
			
			// Trimming runs once at the end with a limit of 30, after all server items are merged.
			deleteExcessRecords(user, type, 30); //从服务端更新到本地，如果超出最大条数限制，需要删除

		} catch (Exception e) {
			LogUtils.error("sync from server to local, 操作数据库失败->",e);
		}

	}
	
	/**
	 * 保存记录的图片信息
	 * */
	
	public synchronized void savePicInfo(String user,String type,HashMap<String, String> itemsMap){
		// Writes pic_info per video id for existing rows. Entries with empty values are skipped,
		// so stored info is never blanked.
		if(itemsMap == null || itemsMap.isEmpty()) return ;
		try {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			ContentValues values = null;
			for (String id : itemsMap.keySet()) {
				if(TextUtils.isEmpty(itemsMap.get(id))) continue;
				values = new ContentValues();
				values.put("pic_info", itemsMap.get(id));
				db.update("sync", 
						values, 
						"id =? and user =? AND type =? ", 
						new String[] { id, user, type});
			}
			
		} catch (Exception e) {
			LogUtils.error("sync save pic read databases error --- >",e);
		}
	}

	/**
	 * 从本地根据一个id查询一条收藏记录
	 *@param user 用户名
	 *@param id videoId
	 */
	public SyncItem getFavorite(String user, String id) {
		// Returns null for a null or empty id, or when no matching favorite exists. When
		// duplicates exist, the newest by modify_time is returned.
		SyncItem syncItem = null;
		if(!Strings.isNullOrEmpty(id)){
			
			String whereCause = "user=? AND type=? AND id=?";
			ArrayList<SyncItem> items = queryItems(whereCause, new String[] { user,"Favorites",id}, "modify_time DESC", null);
			if(items.size()>0){
				syncItem = items.get(0);
			}
		}
		return syncItem;
		
	}
	
	
	/**
	 * 获取sync_status大于0的收藏记录
	 * @param user
	 * @return
	 */
	public ArrayList<SyncItem> getFavorites(String user) {
		return queryItems(
				"user=? AND type=? AND sync_status > 0 ", 
				new String[] {user, "Favorites"}, 
				"modify_time DESC", null);
	}
	
	
	/**
	 * 查询本地所有sync_status不为3的收藏记录
	 * @param user
	 * @return
	 */
	public ArrayList<SyncItem> getUnsyncedFavorites(String user) {
		// Rows with null status are also excluded, since NULL != 3 is not true in SQL.
		return queryItems(
				"user=? AND type=? AND sync_status != 3", 
				new String[] {user, "Favorites"}, 
				"modify_time DESC", null);
	}
	
	/**
	 * Maps each id whose pic_info is null or empty to that empty value, giving the id set for
	 * savePicInfo to fill.
	 */
	public synchronized HashMap<String,String> getItemsWithoutPic(String user,
			String type) {
		HashMap<String,String> result = new HashMap<String,String>();
	  	 
	   	 String sql =  "select id,pic_info from sync where user = ? and type = ? and (pic_info is null or pic_info = '')";
	   	 Cursor c = this.dbHelper.getReadableDatabase().rawQuery(sql, new String[]{user,type});
	   	 
    	 if(c!=null&&c.getCount()>0){
    		 while(c.moveToNext()){
    			 result.put(c.getString(c.getColumnIndex("id")), c.getString(c.getColumnIndex("pic_info")));
    		 }
    	 }
    	 if(c!=null)c.close();
    	 return result;
	}
	
	/**
	 * Pending rows (1, 2 or null) become 0. Rows at status 3 are then deleted for this user and
	 * type. The update runs first so that only status-3 rows are removed.
	 */
	public synchronized void markSynced(String user, String type) {

		try {
			SQLiteDatabase db = this.dbHelper.getWritableDatabase();
			String[] whereArgs = new String[] { String.valueOf(user), String.valueOf(type) };
			StringBuilder sqlBuilder = new StringBuilder();
			sqlBuilder.append("update ").append("sync").append(" ");
			sqlBuilder.append("set ").append("sync_status").append(" = 0 ");
			sqlBuilder.append("where (").append("sync_status").append(" in(1,2) ");
			sqlBuilder.append(" or ").append("sync_status").append(" is null) ");
			sqlBuilder.append("and ").append("user").append(" = ? ");
			sqlBuilder.append("and ").append("type").append(" = ?");
			LogUtils.debug("sync after post， 更新语句--->"+sqlBuilder);
			db.execSQL(sqlBuilder.toString(), whereArgs);
			
			StringBuilder where = new StringBuilder();
			where.append("sync_status").append(" = 3 ");
			where.append("and ").append("user").append(" = ? ");
			where.append("and ").append("type").append(" = ?");
			LogUtils.debug("sync after post，删除语句--->"+where);
			int count = db.delete("sync", where.toString(), whereArgs);
			LogUtils.debug("sync 删除了"+count+"条本地记录");

		} catch (Exception e) {
			LogUtils.error("sync after post，操作数据库失败->",e);
		}
		
	}
	
	/**
	 * Returns true only when the user and type have at least one row and every one has status 3.
	 * An empty table, or any failure, gives false.
	 */
	public synchronized boolean isAllClear(String user, String type) {
		SQLiteDatabase dbDatabase = null;
		boolean clear = false;
		StringBuilder sql = new StringBuilder();
		sql.append("select * ").append(" from ").append("sync").append(" where ");
		sql.append("user").append(" = ? ");
		sql.append("and ").append("type").append(" = ? ");
		String[] sqlArgs = new String[] { String.valueOf(user), String.valueOf(type) };
		try {
			dbDatabase = this.dbHelper.getReadableDatabase();
			Cursor c = dbDatabase.rawQuery(sql.toString(), sqlArgs);
			if(c != null && c.getCount() != 0){
				// The same builder is extended, so the second query reuses both arguments and
				// counts only status-3 rows within the same set.
				sql.append(" and ").append("sync_status").append(" = 3 ");
				LogUtils.debug("sync is all clear ->"+c.getCount()+ ","+sql.toString());
				Cursor cc = dbDatabase.rawQuery(sql.toString(), sqlArgs);
			
				if (cc != null) {
					clear = (c.getCount() == cc.getCount()) ? true : false;
					cc.close();
				}
			}
			if(c != null) c.close();
		}catch(Exception e){
			e.printStackTrace();
		}
			
		return clear;
	}
}
