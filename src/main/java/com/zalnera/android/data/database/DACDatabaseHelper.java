/*
 * Keeps messages in the Dac_Failed SQLite table, one row per distinct message. The static onCreate
 * and dropTable methods manage the schema. Instances built by getInstance use the shared
 * DatabaseHelper to add, look up, list and delete rows. addFailedMsg calls findByMsg first, so a
 * message that is already stored is not inserted again.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class DACDatabaseHelper {

    private DatabaseHelper dbHelper;

    /**
     * Each call builds a new helper. All instances share whatever DatabaseHelper.getInstance returns
     * for the application context.
     */
    public static synchronized DACDatabaseHelper getInstance(Context context) {
        return new DACDatabaseHelper(context.getApplicationContext());
    }

    private DACDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Makes no schema change on upgrade, so the table keeps the layout createTable gives it.
     */
    public static void onUpgrade(SQLiteDatabase db, int from, int to) {

    }

    /**
     * Unlike createTable, this does not catch exceptions, so anything execSql throws reaches the
     * caller.
     */
    public static void dropTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db,"DROP TABLE IF EXISTS Dac_Failed");
    }

    private static void createTable(SQLiteDatabase db) {
        // In SQLite, id integer primary key is an alias for the rowid, so an insert that leaves id
        // out gets a new id assigned.
        String sql = "CREATE TABLE IF NOT EXISTS Dac_Failed " +
                "(id integer primary key, msg varchar)";
        try {
            DatabaseHelper.execSql(db,sql);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    public void addFailedMsg(String msg) {
        // findByMsg also returns null when its lookup fails, so in that case the insert still goes
        // ahead.
        if (findByMsg(msg) == null) {
            String sql = "insert into Dac_Failed (  msg ) values ( ? ) ";
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String[] args=new String[] { msg };
                DatabaseHelper.execSqlWithArgs(db,sql,args);
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }
    }

    /**
     * Returns true whenever the statement runs without an exception, including when no row has
     * that id. Returns false only after a logged failure.
     */
    public boolean deleteFailed(int id) {
        String sql = "delete from Dac_Failed where id = " + id;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            DatabaseHelper.execSql(db,sql);
            return true;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return false;
    }


    public DACDatabaseHelper$DACDataBaseItem findByMsg(String msg) {
        DACDatabaseHelper$DACDataBaseItem item = null;
        String sql = "select * from Dac_Failed where msg = ?";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, new String[] { msg });
            // If several rows hold the same message, the loop keeps the last one. With no match,
            // item stays null.
            while (cursor.moveToNext()) {
                int index = 0;
                index = cursor.getColumnIndex("id");
                int id = cursor.getInt(index);
                index = cursor.getColumnIndex("msg");
                String msgDb = cursor.getString(index);
                item = new DACDatabaseHelper$DACDataBaseItem(id, msgDb);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            item = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    public ArrayList<DACDatabaseHelper$DACDataBaseItem> getDAC() {
        ArrayList<DACDatabaseHelper$DACDataBaseItem> data = new ArrayList<DACDatabaseHelper$DACDataBaseItem>();
        String sql = "select * from Dac_Failed";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int index = 0;
                index = cursor.getColumnIndex("id");
                int id = cursor.getInt(index);
                index = cursor.getColumnIndex("msg");
                String msgDb = cursor.getString(index);
                // Inserting at index 0 reverses the cursor order, so rows read as ids 1, 2, 3 come
                // back as 3, 2, 1.
                data.add(0, new DACDatabaseHelper$DACDataBaseItem(id, msgDb));
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }
}
