/*
 * Keeps cloud tip records in the cloud_tip_reserve SQLite table. The static onCreate, onUpgrade
 * and dropTable hooks manage the schema on a database passed in. An instance reads rows through
 * the shared DatabaseHelper it gets at construction. getOneActUnshow turns the first row whose
 * show column equals 0 into a CloudTipsModel$CloudAct.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.CloudTipsModel$CloudAct;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

public class CloudDatabaseHelper{

    private DatabaseHelper dbHelper;

    public CloudDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * These column names are shared by createTable, the upgrade ALTER statements and
     * getOneActUnshow. Changing a value affects newly created tables only, because CREATE TABLE IF
     * NOT EXISTS leaves existing tables as they are.
     */
    private static String msgColumn = "msg";
    private static String typeColumn = "ctype";
    private static String linkColumn = "clink";
    private static String timesColumn = "times";
    private static String showImgColumn = "showimg";
    private static String imgColumn = "img";
    private static String iconColumn = "icon";
    private static String showColumn = "show";
    private static String actIdColumn = "cloud_tip_actid";
    private static String dlnaViewColumn = "dlna_tip_isview";
    private static String dateColumn = "cloud_tip_date";
    
	public static void onCreate(SQLiteDatabase db) {
		createTable(db);
	}
	
	public static void onUpgrade(SQLiteDatabase db,int from,int to) {
		// A database older than 628 gets the table created here, and from is then treated as 628,
		// so the version checks below still run for it.
		if (from < 628) {
			from = 628;
			createTable(db);
		}
		// Runs for a database at 628, including one raised to 628 above, and adds eight columns by
		// ALTER TABLE. The actid, date and dlna columns are not added here.
		if (from < 629) {
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + msgColumn + " TEXT");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + typeColumn + " INTEGER");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + linkColumn + " TEXT");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + timesColumn + " TEXT");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + showImgColumn + " TEXT");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + showColumn + " INTEGER");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + imgColumn + " TEXT");
            DatabaseHelper.execSql(db,"ALTER TABLE cloud_tip_reserve ADD COLUMN " + iconColumn + " TEXT");
        }
	}
	
	/**
	 * Any error from the drop is only logged, so callers see no failure.
	 */
	public static void dropTable(SQLiteDatabase db) {
		try {
			DatabaseHelper.execSql(db,"DROP TABLE IF EXISTS cloud_tip_reserve");
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	/**
	 * Declares every column, including those the 629 step adds. IF NOT EXISTS leaves an existing
	 * table and its columns unchanged.
	 */
	private static void createTable(SQLiteDatabase db) {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS cloud_tip_reserve(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sql.append(actIdColumn + " TEXT, ");
		sql.append(msgColumn + " TEXT, ");
		sql.append(typeColumn + " INTEGER, ");
		sql.append(linkColumn + " TEXT, ");
		sql.append(timesColumn + " TEXT, ");
		sql.append(showImgColumn + " TEXT, ");
		sql.append(showColumn + " INTEGER, ");
		sql.append(imgColumn + " TEXT, ");
		sql.append(iconColumn + " TEXT, ");
		sql.append(dateColumn + " TEXT, ");
		sql.append(dlnaViewColumn + " TEXT);");
		try {
			DatabaseHelper.execSql(db,sql.toString());
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	/**
	 * Returns null when no row matches, when the query throws, or when closing the cursor throws.
	 * The date and dlna columns are not read. There is no ORDER BY, so which matching row comes
	 * first is not fixed by this query.
	 */
	public CloudTipsModel$CloudAct getOneActUnshow() {
	    Cursor cursor = null;
	    try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            StringBuffer where = new StringBuffer();
            where.append(showColumn);
            where.append("=?");
            // A null column list selects all columns, and the argument is bound as the string "0".
            cursor = db.query("cloud_tip_reserve", null, where.toString(), new String[]{"0"}, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                CloudTipsModel$CloudAct cloudAct = new CloudTipsModel$CloudAct();
                int idindex = cursor.getColumnIndexOrThrow(actIdColumn);
                String idStr = cursor.getString(idindex);
                int id = ParseUtil.parseInt(idStr);
                cloudAct.setId(id);
                int msgIndex = cursor.getColumnIndexOrThrow(msgColumn);
                String msg = cursor.getString(msgIndex);
                cloudAct.setMsg(msg);
                int typeindex = cursor.getColumnIndexOrThrow(typeColumn);
                // The type column is declared INTEGER but is read as a string and parsed, the same
                // way as the TEXT act id.
                int type = ParseUtil.parseInt(cursor.getString(typeindex));
                cloudAct.setType(type);
                int linkIndex = cursor.getColumnIndexOrThrow(linkColumn);
                String link = cursor.getString(linkIndex);
                cloudAct.setLink(link);
                int iconIndex = cursor.getColumnIndexOrThrow(iconColumn);
                String icon = cursor.getString(iconIndex);
                cloudAct.setIcon(icon);
                int imgIndex = cursor.getColumnIndexOrThrow(imgColumn);
                String img = cursor.getString(imgIndex);
                cloudAct.setImg(img);
                // The showimg column, not the show column, is what feeds setShowing.
                int showIndex = cursor.getColumnIndexOrThrow(showImgColumn);
                String show = cursor.getString(showIndex);
                cloudAct.setShowing(show);
                int timesindex = cursor.getColumnIndexOrThrow(timesColumn);
                String times = cursor.getString(timesindex);
                cloudAct.setTimes(times);
                return cloudAct;
            }
        } catch (Exception ex) {
	        LogUtils.error(ex.toString(), ex);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
                // A return inside finally replaces any earlier return, so if close throws, the
                // method gives null even after an act was built.
                return null;
            }
        }
	    return null;
	}

}
