/*
 * Owns the favorite table of video entries keyed by videoId. The static hooks create or drop it
 * with the rest of the schema, and an instance deletes rows through the shared DatabaseHelper's
 * writable database. SQL errors in all three are logged, not thrown.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

public class FavoriteDb {
    private DatabaseHelper dbHelper;

    private FavoriteDb(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Builds a new FavoriteDb on every call, bound to the application context rather than the
     * caller's.
     */
    public static synchronized FavoriteDb getInstance(Context context) {
        FavoriteDb favoriteDb;
        synchronized (FavoriteDb.class) {
            favoriteDb = new FavoriteDb(context.getApplicationContext());
        }
        return favoriteDb;
    }

    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Upgrades make no change to this table.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void dropTable(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS favorite");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    private static void createTable(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS favorite (id integer primary key autoincrement, videoName varchar(30), videoPicUrl varchar(100), videoActor varchar(100), videoMark varchar(20), videoLength varchar(20),videoId  varchar(20), isClicked varchar(10))");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Removes every row with this videoId, duplicates included.
     */
    public void deleteByVideoId(String videoId) {
        try {
            DatabaseHelper.execSqlWithArgs(this.dbHelper.getWritableDatabase(), "delete from favorite where videoId=?", new Object[]{videoId});
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }
}
