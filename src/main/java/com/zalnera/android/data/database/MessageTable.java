/*
 * Keeps one row per channel id (cid) in the "subscribe" table. Each row holds the channel's latest
 * message, its time, a read flag, a soft-delete flag and a subscribed flag. Pushes enter through
 * addMessage and subscription changes through setSubscribed. Deletion has two steps: markDeleted
 * and markAllDeleted set is_del to 1, and purgeDeleted later removes only rows that are both
 * deleted and unsubscribed; deleteByCids removes rows at once. The read queries for pages, the
 * latest message and the list cursor skip rows with is_del=1, while countUnread and getLatestTime
 * count every row.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.util.LogUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MessageTable {
    private static String readColumn = "read";
    private static String isDelColumn = "is_del";
    /**
     * The stored column name is spelled is_subcribe, so every query reaches it through this field.
     */
    private static String isSubscribeColumn = "is_subcribe";
    private static String tableName = "subscribe";
    /**
     * Always the application context, because getInstance passes getApplicationContext.
     */
    private Context context = null;
    private DatabaseHelper dbHelper;

    private MessageTable(Context context) {
        this.context = context;
        this.dbHelper = DatabaseHelper.getInstance(this.context);
    }

    public static synchronized MessageTable getInstance(Context context) {
        // Every call builds a new object, so the synchronized(this) blocks in markAllRead and
        // markAllDeleted only serialize calls made on the same instance. All instances share the
        // DatabaseHelper instance.
        return new MessageTable(context.getApplicationContext());
    }

    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions up to 619 get the full table. Exactly 620 gets the two flag columns added. Any
        // version above 620 is left unchanged here.
        if (oldVersion <= 619) {
            createTable(db);
        } else if (oldVersion == 620) {
            try {
                DatabaseHelper.execSql(db, "ALTER TABLE " + tableName + " ADD COLUMN " + isDelColumn + " INTEGER;");
                DatabaseHelper.execSql(db, "ALTER TABLE " + tableName + " ADD COLUMN " + isSubscribeColumn + " INTEGER;");
                //初始化数据库数据
                ContentValues values = new ContentValues();
                // Existing rows are set to subscribed and not deleted, so after the upgrade they
                // still match the is_del=0 filters used by the read queries.
                values.put(isSubscribeColumn, Integer.valueOf(1));
                values.put(isDelColumn, Integer.valueOf(0));
                // A null where clause updates every row in the table.
                db.update(tableName, values, null, null);
            } catch (Exception e) {
                // On any failure the table is rebuilt empty, so stored messages are lost rather
                // than left half-migrated.
                dropTable(db);
                createTable(db);
                LogUtils.error("" + e);
            }
        }
    }

    /**
     * Any failure counts as "absent", and then setSubscribed skips its update (addMessage inserts a
     * row instead).
     */
    private boolean existsCid(long cid) {
        int index = 0;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            // Every column is fetched, but only the row count is used.
            Cursor subscribeCursor = db.query(tableName, null, "cid=?",
                    new String[]{String.valueOf(cid)}, null, null, null);
            if (subscribeCursor != null) {
                index = subscribeCursor.getCount();
                subscribeCursor.close();
            }
        } catch (Exception e) {
        }
        return index > 0;
    }

    public static void dropTable(SQLiteDatabase db) {
        try {
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS " + tableName);
        } catch (SQLException e) {
            LogUtils.error("couldn't drop table in downloads database");
        }
    }

    private static void createTable(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE IF NOT EXISTS " + tableName +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, " +
                    readColumn + " INTEGER, msg TEXT, " + isDelColumn + " INTEGER, " + isSubscribeColumn + " INTEGER, time INTEGER);";

            DatabaseHelper.execSql(db, sql);
        } catch (SQLException e) {
            LogUtils.error("couldn't create table in downloads database", e);
        }
    }

    public int countUnread() {
        int unReaded = 0;

        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // Counts rows whose read column is 0, deleted rows included. The result stays 0 if the
            // query fails.
            Cursor subscribeCursor = db.query(tableName, new String[]{"count(*)"}, readColumn + "=?", new String[]{"0"}, null, null, null);
            if (subscribeCursor != null) {
                subscribeCursor.moveToFirst();
                unReaded = subscribeCursor.getInt(0);
                subscribeCursor.close();
            }
        } catch (Exception e) {
        }
        return unReaded;
    }

    public void deleteByCids(Set<Long> cids) {

        // A null or empty set returns before any SQL is built, so the "in (...)" list below is
        // never empty.
        if ((cids == null) || (cids.size() == 0)) {
            return;
        }

        try {

            StringBuilder builder = new StringBuilder();
            Iterator iterator = cids.iterator();
            while (iterator.hasNext()) {
                // For cids {3, 7} this builds "3,7,". The next step removes the trailing comma,
                // giving "3,7".
                builder.append((Long) iterator.next() + ",");
            }

            builder.deleteCharAt(builder.length() - 1);

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            String sql = "delete from " + tableName + " where cid in (" + builder.toString() + ")";
            // Writers that lock on the class run one at a time: this method, addMessage, setSubscribed,
            // markDeleted and purgeDeleted. markAllRead and markAllDeleted lock on the instance
            // instead.
            synchronized (MessageTable.class) {
                db.execSQL(sql);
            }


        } catch (Exception e) {
        }
    }

    /**
     * A subscribed channel's message (a subscription push): its row, unread and subscribed, holds
     * the latest message of the channel; a channel not yet held gets its row.
     */
    public void addMessage(long cid, String msg, long time) {
        // An update resets read to 0, is_del to 0 and subscribed to 1, so a channel that was
        // soft-deleted or read shows up again as unread when a new message arrives.
        ContentValues values = new ContentValues();
        values.put(readColumn, Integer.valueOf(0));
        values.put("msg", msg);
        values.put(isDelColumn, Integer.valueOf(0));
        values.put(isSubscribeColumn, Integer.valueOf(1));
        values.put("time", Long.valueOf(time));
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // The existence check and the write share the class lock. Another class-locked writer
        // therefore cannot insert the same cid between them.
        synchronized (MessageTable.class) {
            if (existsCid(cid)) {
                db.update(tableName, values, "cid=?", new String[]{String.valueOf(cid)});
            } else {
                // cid is written only on insert. An update matches on cid and leaves it unchanged.
                values.put("cid", Long.valueOf(cid));
                db.insert(tableName, null, values);
            }
        }
    }

    public void setSubscribed(boolean subscribed, long cid) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // true is stored as 1 and false as 0.
        values.put(isSubscribeColumn, Integer.valueOf(!subscribed ? 0 : 1));

        // Only existing rows change; an unknown cid gets no row. The check runs outside the lock,
        // so a row inserted concurrently may be missed.
        if (existsCid(cid)) {
            synchronized (MessageTable.class) {
                db.update(tableName, values, "cid=?", new String[]{String.valueOf(cid)});
            }
        }
    }

    /**
     * Returns the cids of non-deleted rows, newest first, with ties broken by ascending cid. The
     * limit string "start,end" is SQLite's "LIMIT offset,count", so end is a row count, not an end
     * position: start=20, end=10 returns rows 21 to 30. Returns null if the cursor is null. After
     * an exception it returns whatever array was built by then.
     */
    public long[] getCidPage(int start, int end) {
        Cursor subscribeCursor = null;
        int cidIndex = 0;
        long[] cids = null;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            subscribeCursor = db.query(tableName, new String[]{"cid"},
                    new StringBuilder(String.valueOf(isDelColumn)).append("=?").toString(),
                    new String[]{"0"}, null, null, "time desc,cid asc",
                    new StringBuilder(String.valueOf(start)).append(",").append(end).toString());
            if (subscribeCursor == null) {
                return null;
            }
            // The array is sized from the cursor's row count, so cidIndex cannot run past its end.
            cids = new long[subscribeCursor.getCount()];
            while (subscribeCursor.moveToNext()) {
                cids[cidIndex++] = subscribeCursor.getLong(0);
            }
            subscribeCursor.close();
        } catch (Exception e) {
            LogUtils.error("GOT ERROR: " + e);
        }
        return cids;
    }

    public void markAllRead() {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // Binding Boolean true stores 1, which the read=0 test in countUnread treats as read.
            values.put(readColumn, Boolean.valueOf(true));
            synchronized (this) {
                // Marks every row as read, including soft-deleted ones.
                db.update(tableName, values, null, null);
            }
        } catch (Exception e) {
        }
    }

    public void markDeleted(Set<Long> cids) {
        if ((cids == null) || (cids.size() == 0)) {
            return;
        }

        try {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = cids.iterator();
            while (iterator.hasNext()) {
                builder.append((Long) iterator.next() + ",");
            }

            builder.deleteCharAt(builder.length() - 1);

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // Soft delete only: the rows stay in the table until deleteByCids or purgeDeleted
            // removes them.
            values.put(isDelColumn, Integer.valueOf(1));
            synchronized (MessageTable.class) {
                db.update(tableName, values,
                        "cid in (" + builder.toString() + ")", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLatestTime() {
        long maxTime = 0L;

        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            // Takes max(time) over every row, deleted ones included. The result is 0 if the query
            // fails.
            Cursor subscribeCursor = db.query(tableName,
                    new String[]{String.format("max(%s)", "time")},
                    null, null, null, null, null);
            if (subscribeCursor != null) {
                subscribeCursor.moveToFirst();
                maxTime = subscribeCursor.getLong(0);
                subscribeCursor.close();
            }

        } catch (Exception e) {
        }

        return maxTime;
    }

    public String getLatestMessage() {
        String title = "";
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            // Returns the msg of the newest non-deleted row. It returns "" when there is no such
            // row or the query fails.
            Cursor subscribeCursor = db.query(tableName, new String[]{"msg", "time"},
                    new StringBuilder(String.valueOf(isDelColumn)).append("=?").toString(),
                    new String[]{"0"}, null, null, "time desc");
            if (subscribeCursor != null) {
                if (subscribeCursor.moveToFirst()) {
                    title = subscribeCursor.getString(0);
                }
                subscribeCursor.close();
            }
        } catch (Exception e) {
            LogUtils.error("GOT ERROR: " + e);
        }
        return title;
    }

    public Cursor getCidCursor() {
        Cursor subscribeCursor = null;
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // The caller owns the returned cursor and must close it. _id is included alongside
            // cid, and the method returns null when the query fails.
            subscribeCursor = db.query(tableName, new String[]{"cid", "_id"},
                    new StringBuilder(String.valueOf(isDelColumn)).append("=?").toString(),
                    new String[]{"0"}, null, null, "time desc");
        } catch (Exception e) {
        }
        return subscribeCursor;
    }

    public Set<String> getSubscribedCids() {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        Cursor subscribeCursor;
        try {
            // Selects rows with is_del=1 and is_subcribe=1, which are exactly the rows
            // purgeDeleted keeps. cids come back as strings.
            subscribeCursor = db.query(tableName, new String[]{"cid"},
                    new StringBuilder(String.valueOf(isDelColumn)).append("=? and ").append(isSubscribeColumn)
                            .append(" =? ").toString(),
                    new String[]{"1", "1"}, null, null, "time desc");
            Set<String> subscribedCids = null;
            if (subscribeCursor != null) {
                // An empty set means no rows matched. A null return means the cursor was null or
                // the query failed.
                subscribedCids = new HashSet<String>();
                while (subscribeCursor.moveToNext()) {
                    subscribedCids.add(subscribeCursor.getString(0));
                }
                subscribeCursor.close();
                return subscribedCids;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void purgeDeleted() {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            synchronized (MessageTable.class) {
                // Removes rows that are both deleted (is_del=1) and unsubscribed (is_subcribe=0).
                // Deleted rows that are still subscribed survive.
                db.delete(tableName, new StringBuilder(String.valueOf(isDelColumn)).append("=? and ").append(isSubscribeColumn).append("=?").toString(), new String[]{"1", "0"});
            }
        } catch (Exception e) {
        }
    }

    public void markAllDeleted() {

        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // Soft-deletes every row. Unsubscribed rows then go on the next purgeDeleted call.
            values.put(isDelColumn, Integer.valueOf(1));
            synchronized (this) {
                db.update(tableName, values, null, null);
            }
        } catch (Exception e) {
        }
    }

}
