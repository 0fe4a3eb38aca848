/*
 * Stores the upload queue in the cloud_upload_table SQLite table. The static createTable,
 * dropTable and onUpgrade methods manage the schema on a database passed in. An instance uses the
 * shared DatabaseHelper to read rows, and getQueue turns each row into a CloudUploadQueueParams
 * through toQueueParams and the builder. getCursor hands the raw query result to the caller
 * instead.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.interfaces.DbDelHelper;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class CloudUploadDatabaseHelper implements DbDelHelper {

    private DatabaseHelper dbHelper;

    public CloudUploadDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Reads the row the cursor currently points at, so the caller must already have moved it onto
     * a row. Returns null only for a null cursor. The user name, upload speed and checked-state
     * columns are not copied, so those fields keep their default values.
     */
    private CloudUploadDatabaseHelper$CloudUploadQueueParams toQueueParams(Cursor cursor) {
        CloudUploadDatabaseHelper$CloudUploadQueueParams params = null;
        if (cursor != null) {
            String title = cursor.getString(cursor
                    .getColumnIndex(CloudUploadDatabaseHelper.COLUMN_TITLE));
            String icon = cursor
                    .getString(cursor.getColumnIndex(CloudUploadDatabaseHelper.COLUMN_ICON));
            String totalSize = cursor.getString(cursor
                    .getColumnIndex(CloudUploadDatabaseHelper.COLUMN_TOTAL_SIZE));
            String downloadSize = cursor.getString(cursor
                    .getColumnIndex(CloudUploadDatabaseHelper.COLUMN_DOWNLOAD_SIZE));
            // The stored integer goes through TaskState.getTaskState, so a value outside 0 to 12
            // yields UNKNOWN. The builder accepts UNKNOWN, although setTaskState would reject it.
            int taskStateInt = cursor.getInt(cursor
                    .getColumnIndex(CloudUploadDatabaseHelper.COLUMN_TASK_STATE));
            int id = cursor.getInt(cursor.getColumnIndex(CloudUploadDatabaseHelper.COLUMN_ID));
            String remotePath = cursor.getString(cursor.getColumnIndex(COLUMN_REMOTE_PATH));
            String comFeature = cursor.getString(cursor.getColumnIndex(COLUMN_COM_FEATURE));
            CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder paramsBuilder = new CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder();
            paramsBuilder.withIcon(icon).withTitle(title).withDownloadSize(downloadSize).
                    withTotalSize(totalSize).withRemotePath(remotePath).withComFeature(comFeature).
                    withId(id).withTaskState(CloudUploadDatabaseHelper$TaskState.getTaskState(taskStateInt));
            params = paramsBuilder.getCloudUploadQueueParams();
        }
        return params;
    }

    /**
     * These column names are used by both createTable and toQueueParams. upload_size is the column
     * behind the download size field.
     */
    private static final String TABLE_NAME = "cloud_upload_table";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_ICON = "icon_url";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_TOTAL_SIZE = "total_size";
    private static final String COLUMN_COM_FEATURE = "com_feature";
    private static final String COLUMN_DOWNLOAD_SIZE = "upload_size";
    private static final String COLUMN_TASK_STATE = "task_state";
    private static final String COLUMN_REMOTE_PATH = "remote_path";
    private static final String COLUMN_USER_NAME = "usr_name";
    private static final String COLUMN_UPLOAD_SPEED = "upload_speed";
    private static final String COLUMN_IN_CHECKED_STATE = "is_in_checked_state";

    public static void createTable(SQLiteDatabase db) {
        StringBuffer sql = new StringBuffer();
        // The _id declared here is the key that toQueueParams reads into the params id.
        sql.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sql.append(COLUMN_ICON + " TEXT, ");
        sql.append(COLUMN_TITLE + " TEXT, ");
        sql.append(COLUMN_TOTAL_SIZE + " TEXT, ");
        sql.append(COLUMN_COM_FEATURE + " TEXT, ");
        sql.append(COLUMN_DOWNLOAD_SIZE + " TEXT ,");
        sql.append(COLUMN_TASK_STATE + " INTEGER ,");
        sql.append(COLUMN_REMOTE_PATH + " TEXT ,");
        sql.append(COLUMN_USER_NAME + " TEXT ,");
        sql.append(COLUMN_UPLOAD_SPEED + " INTEGER ,");
        sql.append(COLUMN_IN_CHECKED_STATE + " INTEGER );");
        try {
            DatabaseHelper.execSql(db,sql.toString());
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    public static void dropTable(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db,"DROP TABLE IF EXISTS " + TABLE_NAME);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Creates the table only for databases older than 626, and newer versions get no schema change
     * here. IF NOT EXISTS leaves a table that already exists untouched.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        if (oldVersion < 626) {
            createTable(db);
        }
    }

    /**
     * Collects every row in the order the query returns them. An exception while reading is logged
     * at debug level, and the rows gathered so far are returned. The cursor is closed once the
     * loop ends or fails.
     */
    private ArrayList<CloudUploadDatabaseHelper$CloudUploadQueueParams> getQueue() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<CloudUploadDatabaseHelper$CloudUploadQueueParams> paramsList = Lists.newArrayList();
        try {
            while (cursor != null && cursor.moveToNext()) {
                paramsList.add(toQueueParams(cursor));
            }
        } catch (Exception e) {
            LogUtils.debug("exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paramsList;
    }
    /**
     * Returns an open cursor over all rows, and nothing here closes it, so the caller must.
     */
    public Cursor getCursor(){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        return cursor;
    }

}
