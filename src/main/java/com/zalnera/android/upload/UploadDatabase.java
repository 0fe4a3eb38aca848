/*
 * Keeps upload requests in the SQLite table "uploads": the whole request is stored as JSON, with
 * status, modify time and file path also held in their own columns. A process-wide singleton wraps
 * the shared DatabaseHelper for row access, while the static onCreate, onUpgrade and dropTable
 * methods work on a raw SQLiteDatabase for schema changes. Reads build a WHERE string, query, and
 * rebuild the first matching row into an UploadRequest. Writes upsert by file path: look the path
 * up first, then update or insert. deleteMissingFileRecords prunes unfinished rows whose file no
 * longer exists on disk.
 */
package com.zalnera.android.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnera.android.data.database.DatabaseHelper;
import com.zalnera.android.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadDatabase {

	/**
	 * volatile is required by the double-checked locking in getInstance, so another thread never
	 * sees a half-built instance.
	 */
	private static volatile UploadDatabase instance = null;
	private DatabaseHelper database = null;

	/**
	 * Only the application context is passed to DatabaseHelper, so the caller's own context is not
	 * kept by the singleton.
	 */
	private UploadDatabase(Context context) {
		database = DatabaseHelper.getInstance(context.getApplicationContext());
	}

	public static UploadDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (UploadDatabase.class) {
				if (instance == null) {
					instance = new UploadDatabase(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Close failures are logged and swallowed, so the finally blocks that call this never throw.
	 */
	private void closeCursor(Cursor cursor){
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			LogUtils.error("jdoe upload databases closeCursor -> " + e);
		}
	}

	public static void onCreate(SQLiteDatabase db) {
		createUploadTable(db);
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For an old schema version of 635 or lower the table is created; CREATE TABLE IF NOT
		// EXISTS leaves an existing table and its rows untouched, so running it again is harmless.
		if (oldVersion <= 635) {
			onCreate(db);
		}
	}

	/**
	 * Only the first row of the result is used. Returns null when selection is empty, the helper
	 * is null, nothing matches, the JSON yields null, or any exception occurs. Status and modify
	 * time are set after fromJson, so the column values replace whatever the JSON held.
	 */
	private UploadRequest queryUploadRequest(String selection, String orderBy){
		UploadRequest request = null;
		if (database != null && !TextUtils.isEmpty(selection)) {
			Cursor cursor = null;
			try {
				if (TextUtils.isEmpty(orderBy)) {
					// An empty orderBy becomes null so no ORDER BY clause is sent.
					orderBy = null;
				}
				cursor = database.query("uploads", null, selection,
						null, orderBy);
				if (cursor != null) {
					if (cursor.moveToNext()) {
						String key = cursor.getString(cursor
								.getColumnIndexOrThrow("upload_file_info"));
						request = UploadRequest.fromJson(key);
						if(request != null){
							request.setUploadStatus(cursor.getInt(cursor.getColumnIndexOrThrow("upload_status")));
							request.setLastModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow("upload_file_last_modify_time")));
						}
					}
				}
			} catch (Exception e) {
				request = null;
				LogUtils.error("jdoe upload databases getAllUploadInfoByStatus -> " + e);
			} finally {
				closeCursor(cursor);
			}
		}
		return request;
	}

	public static void dropTable(SQLiteDatabase db){
		try {
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS uploads");
		} catch (Exception e) {
			LogUtils.error("jdoe upload databases dropTable -> " + e);
		}
	}

	/**
	 * Inlines the path as a quoted literal, e.g. /a/b'c.mp4 gives upload_file_path =
	 * '/a/b''c.mp4'.
	 */
	private String buildPathCondition(String uploadFilePath){
		StringBuilder sb = new StringBuilder();
		sb.append("upload_file_path").append(" = '").append(escapeSql(uploadFilePath)).append("'");
		return sb.toString();
	}

	// Doubles single quotes so the value stays inside the SQL string literal.
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The table has no primary key or unique constraint, so keeping one row per path relies on
	 * saveUploadInfo looking the path up before inserting.
	 */
	private static void createUploadTable(SQLiteDatabase db){
		StringBuilder createTableSql = new StringBuilder();
		createTableSql.append("CREATE TABLE IF NOT EXISTS ").append("uploads");
		createTableSql.append("(");
		createTableSql.append("upload_id").append(" varchar(256),");
		createTableSql.append("upload_file_path").append(" varchar(512),");
		createTableSql.append("upload_file_info").append(" text,");
		createTableSql.append("upload_file_last_modify_time").append(" integer,");
		createTableSql.append("upload_insert_time").append(" integer,");
		createTableSql.append("upload_status").append(" integer");
		createTableSql.append(");");
		try {
			DatabaseHelper.execSQL(db, createTableSql.toString());
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	/**
	 * Returns -1 when the request or helper is null or the write throws; otherwise returns
	 * whatever DatabaseHelper's update or insert returns. The insert time is written only on
	 * insert, so later updates keep the original value.
	 */
	public long saveUploadInfo(UploadRequest request) {
		long rtn = -1;
		if (request != null && database != null) {
			UploadRequest tempRequest = getUploadRequest(request.getFilePath(), null);
			ContentValues cv = new ContentValues();
			cv.put("upload_id", request.getUploadId());
			cv.put("upload_file_last_modify_time", request.getLastModifyTime());
			cv.put("upload_file_path", request.getFilePath());
			cv.put("upload_status", request.getUploadStatus());
			cv.put("upload_file_info", request.toJson());
			try {
				if (tempRequest != null) {
					String selection = buildPathCondition(request.getFilePath());
					rtn = database.update("uploads",
							cv, selection, null);
				} else {
					cv.put("upload_insert_time", System.currentTimeMillis());
					rtn = database.insert("uploads", cv);
				}
			} catch (Exception e) {
				LogUtils.error("jdoe upload databases saveUploadInfo -> " + e);
			}
		}
		return rtn;

	}

	/**
	 * Applies no path filter and returns the first request in the non-error status range, ordered
	 * by orderBy.
	 */
	public UploadRequest getUploadRequestByPath(String orderBy) {
		return getUploadRequestByStatus(null, orderBy, false);
	}

	public UploadRequest getUploadRequest(String path, String logId) {
		// An empty path returns null without a query; logId is passed through as the ORDER BY
		// clause.
		return TextUtils.isEmpty(path) ? null : queryUploadRequest(buildPathCondition(path), logId);
	}

	/**
	 * Matches codes from CROPPED (0xA1), or from CROPPING (0xA0) when errorRequest is true, up to
	 * but not including CANCEL (0xFF0000), excluding COMPLETED (0xFF). For example IN_PROGRESS
	 * with the ERROR bits set, 0xFFF2, passes, while any code carrying the CANCEL bits is 0xFF0000
	 * or more and is excluded.
	 */
	public UploadRequest getUploadRequestByStatus(ArrayList<String> paths ,String orderBy, boolean errorRequest){
		StringBuilder sb = new StringBuilder();
		if(errorRequest){
			sb.append("upload_status").append(">=").append(UploadStatus.CROPPING.getCode());
		}else {
			sb.append("upload_status").append(">=").append(UploadStatus.CROPPED.getCode());
		}
		sb.append(" and ").append("upload_status").append("<").append(UploadStatus.CANCEL.getCode());
		sb.append(" and ").append("upload_status").append("!=").append(UploadStatus.COMPLETED.getCode());
		if(paths != null && !paths.isEmpty()){
			// The leading 'empty' literal lets every path be prefixed with a comma, e.g. [/a, /b]
			// gives not in ('empty' ,'/a','/b').
			sb.append(" and ").append("upload_file_path").append(" not in ('empty' ");
			for(String s : paths){
				sb.append(",").append("'").append(escapeSql(s)).append("'");
			}
			sb.append(")");
		}
		return queryUploadRequest(sb.toString(), orderBy);
	}

	/**
	 * Completed rows are not checked; every other row whose path no longer exists as a file is
	 * deleted.
	 */
	public void deleteMissingFileRecords(){
		if(database != null){
			Cursor cursor = null;
			ArrayList<String> pathList = new ArrayList<String>();
			try {
				int status = UploadStatus.COMPLETED.getCode();
				String selection = "upload_status" + "!=" + status;
				cursor = database.query("uploads",
						new String[] { "upload_file_path" }, selection, null, null);
				if(cursor != null){
					while(cursor.moveToNext()){
						String path = cursor.getString(cursor.getColumnIndexOrThrow("upload_file_path"));
						if(!TextUtils.isEmpty(path)){
							pathList.add(path);
						}
					}
				}
			} catch (Exception e) {
				LogUtils.error("jdoe upload databases deleteUploadRecordWithFilesNotExist -> " + e);
			} finally {
				closeCursor(cursor);
			}
			// Deleting only after the cursor is closed keeps the read and the deletes apart. Each
			// path's exception is ignored, so one failing check does not stop the rest.
			if(!pathList.isEmpty()){
				for(String s : pathList){
					try{
						File file = new File(s);
						if (!file.exists()) {
							deleteUploadRecord(s);
						}
					}catch(Exception e){
					}
				}
			}
		}
	}

	/**
	 * Returns -1 for an empty path, a null helper or a failed delete; otherwise returns
	 * DatabaseHelper's delete result.
	 */
	public int deleteUploadRecord(String path) {
		int rtn = -1;
		if (!TextUtils.isEmpty(path) && database != null) {
			String selection = buildPathCondition(path);
			try {
				rtn = database.delete("uploads", selection, null);
			} catch (Exception e) {
				LogUtils.error("jdoe deleteUploadRecord error : " + e);
			}
		}
		return rtn;
	}
}
