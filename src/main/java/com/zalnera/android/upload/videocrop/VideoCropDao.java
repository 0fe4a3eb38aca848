/*
 * Persists crop requests in one SQLite table, matched by source file path, through a process-wide
 * singleton wrapping DatabaseHelper. The service and its static helpers use queryStatus to tell
 * whether a path is new, running or finished, saveRequest to insert or overwrite, updateStatus as
 * broadcasts change state, and queryByStatus to pull the next NOT_START job. The public instance
 * methods catch database exceptions, log them and return -1 or null rather than throwing. The
 * static onCreate, onUpgrade and dropTable take a database directly instead of going through the
 * instance.
 */
package com.zalnera.android.upload.videocrop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnera.android.data.database.DatabaseHelper;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.videorecoder.util.VideoFile;

import java.io.File;

/**
 * 录制视频文件转码指令数据库操作
 * 
 */
public class VideoCropDao  {
	
	/**
	 * 视频裁剪指令表
	 * 
	 *  crop_file_path      文件路径
	 *  crop_file_info      视频信息
	 *  crop_file_percent	裁剪百分比
	 *  crop_file_status	裁剪指令状态
	 */
	private static final String	TABLE_VIDEOCROPS 	= "videocrops";
	private static final String	CROP_FILE_PATH 		= "crop_file_path";
	private static final String	CROP_FILE_INFO 		= "crop_file_info";
	private static final String	CROP_FILE_PERCENT 	= "crop_file_percent";
	
	private static final String	CROP_FILE_STATUS 	= "crop_file_status";
	
	private DatabaseHelper databaseHelper = null;
	
	/**
	 * Double-checked locking; volatile ensures another thread sees the fully built instance before
	 * it skips the lock.
	 */
	private static volatile VideoCropDao instance = null;
	
	public static VideoCropDao getInstance(Context context) {
		if(null == instance) {
			synchronized (VideoCropDao.class) {
				if(null == instance) {
					instance = new VideoCropDao(context);
				}
			}
		}
		return instance;
	}
	
	private VideoCropDao(Context context){
		// The application context keeps the singleton from holding on to whichever Activity or
		// Service first asked for it.
		databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
	}
	
	/**
	 * 数据库关闭cursor
	 * @param cursor
	 */
	private void closeCursor(Cursor cursor) {
		try {
			if(cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " crop databases closeCursor -> "  + e);
		}
	}
	
	//数据库初始化
	public static void onCreate(SQLiteDatabase db) {
		createTable(db);
	}
	
	//数据库升级处理
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any database coming from version 635 or earlier gets the table; the IF NOT EXISTS in
		// createTable makes this harmless when the table is already there.
		if (oldVersion <= 635) {
			onCreate(db);
		}
	}
	
	//删除裁剪记录表
	public static void dropTable(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSQL(db, "DROP TABLE IF EXISTS " + TABLE_VIDEOCROPS);
		} catch(Exception e) {
			LogUtils.error("kaimorris" + " crop databases dropTable -> " + e);
		}
	}
	
	//创建裁剪记录表
	private static void createTable(SQLiteDatabase db) {
		StringBuilder builder = new StringBuilder();
		// The table has no primary key or unique constraint, so one row per path is kept only
		// because saveRequest checks queryStatus before inserting.
		builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_VIDEOCROPS);
		builder.append("(");
		builder.append(CROP_FILE_PATH).append(" varchar(512),");
		builder.append(CROP_FILE_INFO).append(" text,");
		builder.append(CROP_FILE_PERCENT).append(" real,");
		builder.append(CROP_FILE_STATUS).append(" integer");
		builder.append(");");
		
		try {
			DatabaseHelper.execSQL(db, builder.toString());
		} catch (Exception e) {
			LogUtils.error(e.toString());			
		}
	}
	
	/**
	 * Builds a literal WHERE clause with the value inlined, which is why callers pass null
	 * selection args. For example, /a/b's.mp4 gives crop_file_path = '/a/b''s.mp4'.
	 */
	private  String pathSelection(String path) {
		StringBuilder builder = new StringBuilder();
		// 单引号转义，防止路径中的引号破坏SQL语句
		builder.append(CROP_FILE_PATH).append(" = ").append("'").append(path == null ? null : path.replace("'", "''")).append("'");
		return builder.toString();
	}
	
	
	/***
	 * 删除指定的裁剪请求
	 * 
	 * @param path
	 * @return the number of rows affected
	 */
	public  int deleteRequest(String path) {
		// -1 signals an empty path or a missing helper, which keeps it distinct from 0 rows
		// deleted.
		if(TextUtils.isEmpty(path) || databaseHelper == null) {
			return -1;
		}
		int rows = -1;
		try {
			String where = pathSelection(path);
			rows = databaseHelper.delete(TABLE_VIDEOCROPS, where, null);
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " upload databases deleteRequest -> " + e);
		}
		return rows;
	}
	
	
	/**
	 * 保存视频裁剪请求
	 * 
	 * @param request
	 * @return the result of the update or insert, or -1 if an error occurred
	 */
	public long saveRequest(VideoCropRequest request) {
		if(request == null || databaseHelper == null) {
			return -1;
		}
		// -1 (no row, or a failed query) leads to an insert; any stored status code leads to an
		// update of the rows with this path.
		int status = queryStatus(request.getFilePath());

		ContentValues values = new ContentValues();
		values.put(CROP_FILE_PATH, request.getFilePath());
		values.put(CROP_FILE_PERCENT, request.getPercent());
		// query later rebuilds the VideoFile from this string through VideoFile.fromInfoString.
		values.put(CROP_FILE_INFO, request.getVideoFile().toInfoString());
		values.put(CROP_FILE_STATUS, request.getStatus());
		
		long _id = -1;
		try {
			if(status >= 0) {				
				String where = pathSelection(request.getFilePath());
				// update returns a row count while insert returns a row id, so the returned value
				// means something different on each branch.
				_id = databaseHelper.update(TABLE_VIDEOCROPS, values, where, null);
			} else {
				_id = databaseHelper.insert(TABLE_VIDEOCROPS, values);
			}
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " upload databases saveUploadInfo -> " + e);
		}
		return _id;
	}
	
	
	/**
	 * Overwrites only the status column of every row matching the path. Returns the number of rows
	 * updated, or -1 for an empty path, a missing helper or a failure.
	 */
	public long updateStatus(String path,int status) {
		if(TextUtils.isEmpty(path) || databaseHelper == null) {
			return -1;
		}
		ContentValues values = new ContentValues();
		values.put(CROP_FILE_STATUS, status);
		
		long _id = -1;
		try {	
			String where = pathSelection(path);
			_id = databaseHelper.update(TABLE_VIDEOCROPS, values, where, null);		
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " upload databases updateCropStatus -> " + e);
		}
		return _id;
	}
	
	
	/**
	 * 查询出 下一个需要转码的请求
	 * 
	 * @param status 
	 * @return the request, or null if none was found
	 */
	public VideoCropRequest queryByStatus(int status) {
		// The integer is inlined and no ordering is given, so which of several matching rows comes
		// first is left to SQLite.
		String where = CROP_FILE_STATUS + "=" + status;
		return query(where,null);
	}
	
	
	public VideoCropRequest queryByPath(String filePath) {
		String where = pathSelection(filePath);
		return query(where,null);
	} 
	
	/** 
	 * Returns the first matching request whose source file still exists, or null.
	 */
	private VideoCropRequest query(String selection, String orderby) {
		// Returns at the first row. A row whose source file is gone yields null even if later rows
		// would match, and so does a row whose info does not produce a VideoFile.
		if(databaseHelper == null || TextUtils.isEmpty(selection)) {
			return null;
		}
		VideoCropRequest request = null;
		Cursor cursor = null;
		try {
			cursor = databaseHelper.query(TABLE_VIDEOCROPS, null, 
					selection, 
					null, 
					TextUtils.isEmpty(orderby) ? null : orderby);
			if(cursor != null) {
				while (cursor.moveToNext()) {
					String fileInfo = cursor.getString(cursor.getColumnIndexOrThrow(CROP_FILE_INFO));
					request =  new VideoCropRequest(VideoFile.fromInfoString(fileInfo));	
					if(null != request && request.getVideoFile() != null) {
						File temp = new File(request.getVideoFile().getFilePath());
						if(!temp.exists()) {
							return null;
						}
						// Path, status and percent come from their own columns and override the
						// path the constructor took from the VideoFile.
						request.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(CROP_FILE_PATH)));
						request.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(CROP_FILE_STATUS)));
						request.setPercent(cursor.getFloat(cursor.getColumnIndexOrThrow(CROP_FILE_PERCENT)));	
					} else {
						request = null;
					}
					return request;
				}
			} 
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " upload databases getAllCropsByStatus -> " + e);
		} finally {
			// The finally block closes the cursor on every exit, including the early returns
			// inside the loop.
			closeCursor(cursor);
		}
		
		return null;
	}
	
	
	/** 
	 * @param filePath
	 * @return the stored crop status, or -1 if there is none
	 */
	public int queryStatus(String filePath) {
		if(TextUtils.isEmpty(filePath) || databaseHelper == null) {
			return -1;
		}
		Cursor cursor = null;
		try {
			String where = pathSelection(filePath);
			cursor = databaseHelper.query(TABLE_VIDEOCROPS, null, where, null, null);
			if(cursor == null) {
				return -1;
			}
			
			// Only the first matching row's status is read; no matching row leads to the -1 below.
			while (cursor.moveToNext()) {
				return cursor.getInt(cursor.getColumnIndexOrThrow(CROP_FILE_STATUS));
			}
		} catch (Exception e) {
			LogUtils.error("kaimorris" + " crop databases hasUploaded -> " + e);
		} finally {
			closeCursor(cursor);
		}
		return -1;  
	}
	
}
