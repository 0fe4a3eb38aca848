/*
 * Opens one shared SQLite database for the whole app and builds or migrates every feature table in
 * it. Each feature helper supplies its own create, upgrade and drop routine, and onCreate and
 * onUpgrade call them in a fixed order. Writes made through update2, delete2 or insert2 that
 * change something notify the ContentObservers registered for that table. Observers are held by
 * weak reference in a per-table map, and that map is only touched inside synchronized methods.
 * Every database call catches and logs its exceptions, so callers see -1 or null instead of an
 * exception.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnera.android.upload.UploadDatabase;
import com.zalnera.android.upload.videocrop.VideoCropDao;
import com.zalnera.android.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 客户端使用的本地数据库管理类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Lazily created by getInstance; all table helpers share this one instance and its single
     * SQLiteOpenHelper connection.
     */
    private static DatabaseHelper instance;
    /**
     * Maps a table name to weak references to its observers, so registering does not keep an
     * observer alive; read and changed only under this object's lock.
     */
    private HashMap<String, HashSet<WeakReference<ContentObserver>>> observers = new HashMap();

    /**
     * The int passed to the superclass is the schema version; each helper's upgrade compares
     * oldVersion against its own thresholds below it.
     */
    private DatabaseHelper(Context context) {
        super(context, "pptv.db", null, 636);
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * an Activity; synchronized so that only one instance is ever built.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Logs and swallows any SQL error. An upgrade step such as ALTER TABLE ADD COLUMN on a column
     * that already exists therefore fails quietly and the following steps still run.
     */
    public static void execSql(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Same as execSql(db, sql); both spellings are kept so either can be called.
     */
    public static void execSQL(SQLiteDatabase db, String sql) {
        execSql(db, sql);
    }

    public static void execSql(SQLiteDatabase db, String sql, Object[] args) {
        execSqlWithArgs(db, sql, args);
    }

    /**
     * Binds args into the statement's placeholders; errors are logged and swallowed as in execSql.
     */
    public static void execSqlWithArgs(SQLiteDatabase db, String sql, Object[] args) {
        try {
            db.execSQL(sql, args);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * Registers an observer of a table: it is told of each insert, update or delete there.
     */
    public synchronized void registerObserver(String table, ContentObserver observer) {
        HashSet<WeakReference<ContentObserver>> set = observers.get(table);
        if (set == null) {
            set = new HashSet<WeakReference<ContentObserver>>();
            observers.put(table, set);
        }
        // WeakReference does not override equals, so registering the same observer twice adds two
        // entries and it then receives two dispatchChange calls per change.
        set.add(new WeakReference<ContentObserver>(observer));
    }

    /**
     * Removes the observer from every table it was registered for, comparing by identity;
     * references whose observer has been collected are pruned on the same pass.
     */
    public synchronized void unregisterObserver(ContentObserver observer) {
        for (HashSet<WeakReference<ContentObserver>> set : observers.values()) {
            Iterator<WeakReference<ContentObserver>> it = set.iterator();
            while (it.hasNext()) {
                ContentObserver o = it.next().get();
                if (o == null || o == observer) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Routed through update2 so that observers of the table are notified.
     */
    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        return update2(table, values, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        return delete2(table, where, whereArgs);
    }

    public long insert(String table, ContentValues values) {
        return insert2(table, values);
    }

    /**
     * Shorthand for query2 with no GROUP BY or HAVING clause; returns null if the query fails.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return query2(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return query2(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor queryTable(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return query(table, columns, selection, selectionArgs, orderBy);
    }

    /**
     * Called only after a write that changed rows. It runs while holding the lock that
     * registerObserver and unregisterObserver also take, and exceptions are logged so a failing
     * observer does not fail the write.
     */
    private synchronized void notifyObservers(String table) {
        try {
            HashSet observeSet = (HashSet) this.observers.get(table);
            if (observeSet != null) {
                // Observers already collected are removed after notifying the live ones
                HashSet shouldRemoveRefSet = new HashSet();
                // Stale references are gathered into a second set because calling
                // observeSet.remove inside this loop would break the iterator with a
                // ConcurrentModificationException.
                Iterator it = observeSet.iterator();
                while (it.hasNext()) {
                    WeakReference reference = (WeakReference) it.next();
                    if (reference.get() != null) {
                        ((ContentObserver) reference.get()).dispatchChange(true);
                    } else {
                        shouldRemoveRefSet.add(reference);
                    }
                }
                it = shouldRemoveRefSet.iterator();
                while (it.hasNext()) {
                    observeSet.remove((WeakReference) it.next());
                }
                shouldRemoveRefSet.clear();
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    public int update2(String table, ContentValues contentValues, String where, String[] whereArgs) {
        // Stays -1 if getWritableDatabase or update throws, so -1 means failure and 0 means that
        // no row matched.
        int affectedRows = -1;
        try {
            affectedRows = getWritableDatabase().update(table, contentValues, where, whereArgs);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        // A failed update or one that matched no rows notifies no one; for example, 0 affected
        // rows leave observers unaware.
        if (affectedRows > 0) {
            notifyObservers(table);
        }
        return affectedRows;
    }

    public int delete2(String table, String where, String[] whereArgs) {
        // -1 marks failure, as in update2; only a positive count triggers a notification.
        int deleteRows = -1;
        try {
            deleteRows = getWritableDatabase().delete(table, where, whereArgs);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        if (deleteRows > 0) {
            notifyObservers(table);
        }
        return deleteRows;
    }

    public long insert2(String table, ContentValues contentValues) {
        // SQLiteDatabase.insert also returns -1 on a constraint error, so observers are notified
        // only when a row id actually came back.
        long newRowId = -1;
        try {
            newRowId = getWritableDatabase().insert(table, null, contentValues);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        if (newRowId != -1) {
            notifyObservers(table);
        }
        return newRowId;
    }

    /**
     * Returns null when opening the database or running the query throws, so callers must check
     * for null before using the cursor. The writable database is used even for reads.
     */
    public Cursor query2(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DACDatabaseHelper.onCreate(db);
        ChannelDatabaseHelper.createTables(db);
        SearchDatabaseHelper.create(db);
        GCSearchDatabaseHelper.create(db);
        UUIDDatabaseHelper.create(db);
        HistoryDatabaseHelper.onCreate(db);
        DownloadDatabaseHelper.create(db);
        FavoriteDatabaseHelper.create(db);
        WidgetDatabaseHelper.onCreate(db);
        PushDatabaseHelper.create(db);
        SyncDatabaseHelper.onCreate(db);
        WAYDatabaseHelper.onCreate(db);
        CacheDatabaseHelper.createTables(db);
        SubscribeDBHelper.create(db);
        EntertainmentDatabaseHelper.create(db);
        LiveDatabaseHelper.onCreate(db);
        SportLiveDatabaseHelper.create(db);
        FilterHistoryDatabaseHelper.create(db);
        CloudUploadDatabaseHelper.createTable(db);
        VideoTimeDatabaseHelper.onCreate(db);
        CloudDatabaseHelper.onCreate(db);
        UploadDatabase.onCreate(db);
        VideoCropDao.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            int i = newVersion;
            // DownloadDatabaseHelper.upgrade runs before EntertainmentDatabaseHelper.upgrade, so
            // columns such as channel_type already exist when the entertainment table queries
            // downloads.
            DACDatabaseHelper.onUpgrade(db, oldVersion, i);
            ChannelDatabaseHelper.upgradeTables(db, oldVersion, i);
            SearchDatabaseHelper.upgrade(db, oldVersion, i);
            GCSearchDatabaseHelper.upgrade(db, oldVersion, i);
            UUIDDatabaseHelper.upgrade(db, oldVersion, i);
            HistoryDatabaseHelper.onUpgrade(db, oldVersion, i);
            DownloadDatabaseHelper.upgrade(db, oldVersion, i);
            FavoriteDatabaseHelper.upgrade(db, oldVersion, i);
            WidgetDatabaseHelper.onUpgrade(db, oldVersion, i);
            PushDatabaseHelper.upgrade(db, oldVersion, i);
            SyncDatabaseHelper.onUpgrade(db, oldVersion, i);
            WAYDatabaseHelper.onUpgrade(db, oldVersion, i);
            CacheDatabaseHelper.upgradeTables(db, oldVersion, i);
            SubscribeDBHelper.upgrade(db, oldVersion, i);
            EntertainmentDatabaseHelper.upgrade(db, oldVersion, i);
            LiveDatabaseHelper.onUpgrade(db, oldVersion, i);
            SportLiveDatabaseHelper.upgrade(db, oldVersion, i);
            FilterHistoryDatabaseHelper.upgrade(db, oldVersion, i);
            CloudUploadDatabaseHelper.onUpgrade(db, oldVersion, i);
            VideoTimeDatabaseHelper.onUpgrade(db, oldVersion, i);
            CloudDatabaseHelper.onUpgrade(db, oldVersion, i);
            UploadDatabase.onUpgrade(db, oldVersion, i);
            VideoCropDao.onUpgrade(db, oldVersion, i);
            return;
        }
        // When oldVersion is not below newVersion, every table is dropped and onCreate rebuilds
        // the schema from scratch, so all stored rows are lost.
        DACDatabaseHelper.dropTable(db);
        ChannelDatabaseHelper.dropTable(db);
        SearchDatabaseHelper.drop(db);
        GCSearchDatabaseHelper.drop(db);
        UUIDDatabaseHelper.drop(db);
        HistoryDatabaseHelper.dropTable(db);
        DownloadDatabaseHelper.drop(db);
        FavoriteDatabaseHelper.drop(db);
        WidgetDatabaseHelper.dropTables(db);
        PushDatabaseHelper.drop(db);
        SyncDatabaseHelper.dropTable(db);
        WAYDatabaseHelper.dropTables(db);
        CacheDatabaseHelper.dropTables(db);
        SubscribeDBHelper.drop(db);
        EntertainmentDatabaseHelper.drop(db);
        LiveDatabaseHelper.dropTable(db);
        SportLiveDatabaseHelper.drop(db);
        FilterHistoryDatabaseHelper.drop(db);
        CloudUploadDatabaseHelper.dropTable(db);
        VideoTimeDatabaseHelper.dropTable(db);
        CloudDatabaseHelper.dropTable(db);
        UploadDatabase.dropTable(db);
        VideoCropDao.dropTable(db);
        onCreate(db);
    }

}
