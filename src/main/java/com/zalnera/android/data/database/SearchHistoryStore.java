/*
 * Keeps recent search keywords in the SearchRecord table as pairs of (keyword, searchtime).
 * insertRecord first removes any earlier copy of the keyword, then evicts the oldest row when the
 * table already holds MAX_KEEPING_COUNT rows, and then inserts the new row. getRecentKeywords
 * reads rows newest first through loadAndTrimRecords, which also deletes rows ranked beyond the
 * cap. Every getInstance call makes a new object; all share the DatabaseHelper instance.
 */
package com.zalnera.android.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.Date;

public class SearchHistoryStore {
    /**
     * The cap on stored keywords. insertRecord enforces it before inserting, and
     * loadAndTrimRecords enforces it when reading.
     */
    private static final int MAX_KEEPING_COUNT = 8;

    private DatabaseHelper dbHelper;

    private SearchHistoryStore(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
    }

    public static synchronized SearchHistoryStore getInstance(Context context) {
        return new SearchHistoryStore(context.getApplicationContext());
    }

    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * No migrations: the table's schema stays the same across database versions.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void dropTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS SearchRecord");
    }

    private static void createTable(SQLiteDatabase db) {
        // The table has no key or unique constraint. Keywords stay unique only because
        // insertRecord deletes any earlier copy first.
        String sql = "CREATE TABLE IF NOT EXISTS SearchRecord(keyword varchar,searchtime long)";
        DatabaseHelper.execSql(db, sql);
    }

    /**
     * Reads every row newest first, then deletes rows ranked 9th and lower by their searchtime.
     * The returned list still contains those trimmed rows, so callers must apply the cap
     * themselves.
     */
    private ArrayList<SearchRecord> loadAndTrimRecords() {
        ArrayList<SearchRecord> searchRecords = new ArrayList<SearchRecord>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                cursor = db.rawQuery("select * from SearchRecord order by searchtime desc",
                        null);
                while (cursor.moveToNext()) {
                    String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                    long searchTime = cursor.getLong(cursor.getColumnIndex("searchtime"));
                    searchRecords.add(new SearchRecord(keyword, searchTime));
                }
                StringBuilder searchTimes = new StringBuilder();
                // With 10 rows, this collects the times at indexes 8 and 9, giving "t8,t9,". With
                // 8 rows or fewer, nothing is collected.
                for (int i = MAX_KEEPING_COUNT; i < searchRecords.size(); i++) {
                    searchTimes.append(searchRecords.get(i).getSearchTime() + ",");
                }
                if (searchTimes.length() > 0) {
                    // The builder is only non-empty after at least one append, so the trailing
                    // comma always exists here.
                    searchTimes.deleteCharAt(searchTimes.length() - 1);
                    db.execSQL("delete from SearchRecord where searchtime in (" + searchTimes.toString() + ")");
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        return searchRecords;
    }

    public void saveKeyword(String keyword) {
        try {
            // The search time is the current time in milliseconds.
            insertRecord(keyword, new Date().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertRecord(String keyword, long searchTime) throws Exception {
        if (keyword == null) return;

        // Deleting any earlier copy first means a repeated search moves the keyword to the newest
        // position instead of adding a duplicate.
        deleteKeyword(keyword);
        int count = count();
        // The count is taken after the duplicate is removed. With 8 rows and a new keyword, one
        // row is evicted and then the insert brings the total back to 8. If the keyword was
        // already stored, the count drops to 7 and no row is evicted.
        if (count >= MAX_KEEPING_COUNT) {
            removeOldest();
        }

        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                DatabaseHelper.execSql(
                        db,
                        "insert into SearchRecord (keyword,searchtime ) values ( ?, ?)",
                        new String[]{keyword, Long.toString(searchTime)});
            } catch (Throwable t) {
                // The rethrow lands in the outer catch, which logs the error. A failed insert
                // therefore does not propagate to the caller.
                throw t;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * 删除最老的关键字
     */
    public boolean removeOldest() {
        boolean isTrue = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                // Every keyword sharing the minimum searchtime is deleted, so a tie removes
                // several rows.
                cursor = db.rawQuery("select keyword from SearchRecord where searchtime = "
                        + "(select min(searchtime) from SearchRecord)", null);
                while (cursor.moveToNext()) {
                    String min_keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                    DatabaseHelper.execSql(db, "delete from SearchRecord where keyword = ?",
                            new String[]{min_keyword});
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Returns true whenever no exception occurred, including when the table was empty.
            isTrue = true;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return isTrue;
    }

    /**
     * count of search record
     */
    public int count() {
        int isTrue = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                cursor = db.query("SearchRecord", new String[]{"keyword"},
                        null, null, null, null, null);
                // The count comes from the cursor's row count over all rows. It is 0 if the query
                // fails.
                isTrue = cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return isTrue;
    }

    public boolean deleteKeyword(String keyword) {
        boolean isTrue = false;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                // Returns true when the statement ran, whether or not any row matched the keyword.
                DatabaseHelper.execSql(db, "delete from SearchRecord where keyword = ?", new String[]{keyword});
                isTrue = true;
            } catch (Throwable t) {
                throw t;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return isTrue;
    }

    public ArrayList<SearchRecord> getAllRecords() {
        ArrayList<SearchRecord> searchRecords = new ArrayList<SearchRecord>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                // There is no ORDER BY. Each row is inserted at index 0, so the list is the
                // reverse of the order SQLite returned, not a sort by searchtime. Rows are not
                // trimmed here.
                cursor = db.rawQuery("select * from SearchRecord", null);
                while (cursor.moveToNext()) {
                    String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                    long searchTime = cursor.getLong(cursor.getColumnIndex("searchtime"));
                    SearchRecord searchRecord = new SearchRecord(keyword, searchTime);
                    searchRecords.add(0, searchRecord);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        return searchRecords;
    }

    public ArrayList<String> getRecentKeywords() {
        // Has the side effect of deleting rows beyond the cap.
        ArrayList<SearchRecord> searchRecords = loadAndTrimRecords();
        ArrayList<String> searchKeywords = new ArrayList<String>();
        // The loop bound is still needed because the loaded list can hold more than
        // MAX_KEEPING_COUNT rows, and it keeps the order newest first.
        for (int i = 0; i < MAX_KEEPING_COUNT && i < searchRecords.size(); i++) {
            searchKeywords.add(searchRecords.get(i).getKeyword());
        }
        return searchKeywords;
    }

    public boolean clearAll() {
        boolean isTrue = false;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            try {
                // Returns true only if the delete ran without an exception.
                DatabaseHelper.execSql(db, "delete from SearchRecord");
                isTrue = true;
            } catch (Throwable t) {
                throw t;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return isTrue;
    }
}
