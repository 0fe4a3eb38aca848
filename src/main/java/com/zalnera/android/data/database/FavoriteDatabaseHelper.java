/*
 * Creates and drops the favorite table, which stores video name, picture URL, actor, mark, length,
 * id and a clicked flag; upgrade makes no changes, so the table is only built by onCreate or after
 * the full drop and recreate.
 */
package com.zalnera.android.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.interfaces.DbDelHelper;
import com.zalnera.android.util.LogUtils;

public class FavoriteDatabaseHelper implements DbDelHelper {
    public static void create(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Intentionally empty: a database that lacks the favorite table does not get it through this
     * path.
     */
    public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void drop(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS favorite");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    private static void createTable(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db,
                    "CREATE TABLE IF NOT EXISTS favorite (id integer primary key autoincrement, videoName varchar(30), videoPicUrl varchar(100), videoActor varchar(100), videoMark varchar(20), videoLength varchar(20),videoId  varchar(20), isClicked varchar(10))");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }
}
