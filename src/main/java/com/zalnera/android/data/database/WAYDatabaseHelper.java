/*
 * Stores usage records in three tables, way_get, way_post and way_live, inside the shared
 * database. Static hooks create, upgrade and drop the tables. Instance methods keep one way_get
 * row per username, read that row back for the logged-in user with user-type overrides from
 * configuration, return the ten newest way_post rows, delete posts by row id and empty the post
 * and live tables. In this class way_live is only created, dropped and cleared. The kept
 * application context feeds the login check and the user-type setting.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.way.WAYGet;
import com.zalnera.android.data.way.WAYPost;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

/**
 * <p>Description: way get、way post、way live表数据保存</p>
 * 
 */
public class WAYDatabaseHelper {
    private DatabaseHelper dbHelper;
    /**
     * Application context read by queryGet and getCurrentGet for the user-type setting and the
     * login state.
     */
    private Context context;

    /**
     * Each call builds a new helper around the shared DatabaseHelper; the application context is
     * kept so no Activity is held.
     */
    public static synchronized WAYDatabaseHelper getInstance(Context context) {
        return new WAYDatabaseHelper(context.getApplicationContext());
    }

    /**
     * 私有构造方法
     * @param context
     */
    private WAYDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
        this.context = context;
    }

    public static void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // Each step is keyed on oldV alone, so an upgrade from far back runs every step whose
        // bound is above oldV, in this order.
        if (oldV < 611) {
            createTables(db);
        }
        if (oldV < 623) {
            final String addDcTimeSql = "ALTER TABLE way_get ADD COLUMN dctime INTEGER";
            DatabaseHelper.execSql(db, addDcTimeSql);
        }
        if (oldV < 630) {
            final String addLocalCodeSql = "ALTER TABLE way_get ADD COLUMN localcode TEXT";
            DatabaseHelper.execSql(db, addLocalCodeSql);
        }
    }

    public static void dropTables(SQLiteDatabase db) {
        // A throw from one drop skips the drops after it and is only logged; for example, if
        // dropping way_get fails, way_post and way_live stay.
        try {
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS way_get");
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS way_post");
            DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS way_live");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * All three statements share one try, so a failure on way_get leaves way_post and way_live
     * uncreated, with only a log line.
     */
    private static void createTables(SQLiteDatabase db) {
        try {
            // 创建way get服务器常量表如果不存在
            DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS way_get ("
                    + "_id integer primary key autoincrement, username"
                    + " TEXT,iscool INTEGER, areacode TEXT,"
                    + "localcode TEXT,time INTEGER, dctime"
                    + " INTEGER,boottime INTEGER, daytype"
                    + " INTEGER, nightbeg INTEGER,nightend"
                    + " INTEGER, usertype INTEGER, modify_time"
                    + " INTEGER);");
            // 创建way post表如果不存在
            DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS way_post ("
                    + "_id integer primary key autoincrement, username"
                    + " TEXT,devicecode TEXT, mtime"
                    + " INTEGER, dtime INTEGER,ctime"
                    + " INTEGER, stime INTEGER, matime"
                    + " INTEGER, datime INTEGER,catime"
                    + " INTEGER, satime INTEGER, mvv"
                    + " INTEGER, dvv INTEGER,cvv INTEGER, "
                    + "svv INTEGER, nightvv INTEGER, "
                    + "holidayvv INTEGER, sharenum INTEGER, "
                    + "feedbacknum INTEGER, maxlivetime INTEGER, "
                    + "livebacknum INTEGER, seeknum INTEGER, "
                    + "modify_time INTEGER);");
            // 创建way live表如果不存在
            DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS way_live ("
                    + "_id integer primary key autoincrement, username"
                    + " TEXT,live_id TEXT,live_time INTEGER, "
                    + "live_vv INTEGER );");
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * 清除post，live表
     */
    public void clearPostAndLive() {
        // A null where clause deletes every row of both tables; a throw on the first delete skips
        // the second.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("way_post", null, null);
            db.delete("way_live", null, null);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Deletes one post row (one the server has taken).
     */
    public void deletePost(WAYPost post) {
        // post.rowId is the _id that queryPosts read, so exactly that row goes; a null post throws
        // inside the try and is only logged.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete("way_post", "_id=?", new String[] {
                String.valueOf(post.rowId)
            });
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * 如果有关于way get服务器常量的信息保存到数据库中
     * 
     * @param entity
     */
    public void saveGet(WAYGet entity) {

        // A null entity writes nothing.
        if (entity == null) {
            return;
        }

        // queryGet catches its own errors and returns null, so a failed lookup makes this save
        // insert rather than update.
        WAYGet oldEntity = queryGet(entity.username);
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            // A null or empty username is stored as "", the same key queryGet and the update below
            // use, so all logged-out data shares the "" row.
            if (TextUtils.isEmpty(entity.username)) {
                values.put("username", "");
            } else {
                values.put("username", entity.username);
            }
            values.put("iscool", entity.iscool);
            values.put("areacode", entity.areacode);
            values.put("localcode", entity.localcode);
            values.put("time", entity.time);
            values.put("dctime", entity.dctime);
            values.put("boottime", entity.boottime);
            values.put("daytype", entity.daytype);
            values.put("nightbeg", entity.nightbeg);
            values.put("nightend", entity.nightend);
            values.put("usertype", entity.usertype);
            // The save time is stamped on every insert and update; getLatestGet orders by it.
            values.put("modify_time", System.currentTimeMillis());

            // With no row for this username a new one is inserted; otherwise every row with that
            // username gets these values.
            if (oldEntity == null) {
                db.insert("way_get", null, values);
            } else {
                db.update("way_get", values, "username=?", new String[] {
                    TextUtils.isEmpty(entity.username) ? "" : entity.username
                });
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * 获取最新插入到数据库中way get服务器常量的信息，只有时间
     */
    public WAYGet getLatestGet() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Newest modify_time first across all usernames, so the first row is the most recent
            // save by any user.
            Cursor cursor = db.query("way_get", null, null, null, null, null, "modify_time DESC");
            try {
                final int timeColumn = cursor.getColumnIndexOrThrow("time");
                final int dcTimeColumn = cursor.getColumnIndexOrThrow("dctime");
                final int bootTimeColumn = cursor.getColumnIndexOrThrow("boottime");
                // moveToFirst either returns false on an empty cursor, which falls through to
                // null, or leads to a return in the first pass, so the loop body runs at most
                // once.
                while (cursor.moveToFirst()) {
                    WAYGet entity = new WAYGet();
                    entity.time = cursor.getLong(timeColumn);
                    entity.boottime = cursor.getLong(bootTimeColumn);
                    entity.dctime = cursor.getLong(dcTimeColumn);
                    return entity;
                }
            } finally {
                // Runs on the early return too, so the cursor is closed on every path.
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return null;
    }

    /**
     * 根据用户名查询该用户信息
     * 
     * @param username
     * @return
     */
    private WAYGet queryGet(String username) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Maps null to "" just as saveGet does, so both find the same row.
            Cursor cursor = db.query("way_get", null, "username=? ", new String[] {
                TextUtils.isEmpty(username) ? "" : username
            }, null, null, null);
            try {
                final int isendColumn = cursor.getColumnIndexOrThrow("iscool");
                final int areaCodeColumn = cursor.getColumnIndexOrThrow("areacode");
                final int cityCodeColumn = cursor.getColumnIndexOrThrow("localcode");
                final int timeColumn = cursor.getColumnIndexOrThrow("time");
                final int dcTimeColumn = cursor.getColumnIndexOrThrow("dctime");
                final int bootTimeColumn = cursor.getColumnIndexOrThrow("boottime");
                final int daytypeColumn = cursor.getColumnIndexOrThrow("daytype");
                final int nightbegColumn = cursor.getColumnIndexOrThrow("nightbeg");
                final int nightendColumn = cursor.getColumnIndexOrThrow("nightend");
                final int usertypeColumn = cursor.getColumnIndexOrThrow("usertype");
                // Only the first matching row is read; with no match the method returns null.
                while (cursor.moveToFirst()) {
                    WAYGet entity = new WAYGet();
                    entity.iscool = cursor.getInt(isendColumn);
                    entity.areacode = cursor.getString(areaCodeColumn);
                    entity.localcode = cursor.getString(cityCodeColumn);
                    entity.time = cursor.getLong(timeColumn);
                    entity.boottime = cursor.getLong(bootTimeColumn);
                    entity.dctime = cursor.getLong(dcTimeColumn);
                    entity.daytype = cursor.getInt(daytypeColumn);
                    entity.nightbeg = cursor.getInt(nightbegColumn);
                    entity.nightend = cursor.getInt(nightendColumn);
                    entity.usertype = cursor.getInt(usertypeColumn);
                    // 配置为10或11时覆盖数据库中的用户类型
                    int result = ConfigUtil.getUserTypeSetting(context);
                    if (result == 10 || result == 11) {
                        entity.usertype = result;
                    }
                    return entity;
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    /**
     * 获取当前用户的WAYGet数据
     */
    public WAYGet getCurrentGet() {
        String username = "";
        if (AccountPreferences.isLogin(context)) {
            username = AccountPreferences.getUsername(context);
        }

        WAYGet itemGet = queryGet(username);
        // When the setting is 10 or 11, queryGet has already copied it into usertype, so the check
        // passes. For example, setting 10 gives usertype 10 and iscool 0, and setting 11 gives
        // iscool 1. Any other setting leaves iscool as stored.
        if (itemGet != null && itemGet.usertype != 0) {
            int status = ConfigUtil.getUserTypeSetting(context);
            if (status == 10) {
                itemGet.iscool = 0;
            } else if (status == 11) {
                itemGet.iscool = 1;
            }
        }
        return itemGet;
    }

    /**
     * 获取所有用户最近的post数据
     */
    public ArrayList<WAYPost> getAllPosts() {
        // A null username means no username filter, so this yields the ten newest posts across all
        // users.
        return queryPosts((String) null);
    }

    /**
     * 按修改时间倒序查询最多10条post数据，username为null时不按用户过滤
     * 
     * @param username
     * @return
     */
    private ArrayList<WAYPost> queryPosts(String username) {
        // With a null username both stay null and query returns rows of every user.
        String selections = null;
        String[] selectionArgs = null;
        if (username != null) {
            selections = "username=?";
            selectionArgs = new String[] {
                username
            };
        }
        ArrayList<WAYPost> entities = new ArrayList<WAYPost>();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The limit "10" with modify_time DESC keeps only the ten most recently modified rows.
            Cursor cursor = db.query("way_post", null, selections, selectionArgs, null, null,
                    "modify_time DESC", "10");
            try {
                final int idColumn = cursor.getColumnIndexOrThrow("_id");
                final int usernameColumn = cursor.getColumnIndexOrThrow("username");
                final int devicecodeColumn = cursor.getColumnIndexOrThrow("devicecode");
                final int mobiletimeColumn = cursor.getColumnIndexOrThrow("mtime");
                final int padtimeColumn = cursor.getColumnIndexOrThrow("dtime");
                final int tvtimeColumn = cursor.getColumnIndexOrThrow("ctime");
                final int cartimeColumn = cursor.getColumnIndexOrThrow("stime");
                final int mobileAndColumn = cursor.getColumnIndexOrThrow("matime");
                final int padAndColumn = cursor.getColumnIndexOrThrow("datime");
                final int tvAndColumn = cursor.getColumnIndexOrThrow("catime");
                final int carAndColumn = cursor.getColumnIndexOrThrow("satime");
                final int mobileVvColumn = cursor.getColumnIndexOrThrow("mvv");
                final int padVvColumn = cursor.getColumnIndexOrThrow("dvv");
                final int tvVvColumn = cursor.getColumnIndexOrThrow("cvv");
                final int carVvColumn = cursor.getColumnIndexOrThrow("svv");
                final int nightVvColumn = cursor.getColumnIndexOrThrow("nightvv");
                final int holidayVvColumn = cursor.getColumnIndexOrThrow("holidayvv");
                final int sharenumColumn = cursor.getColumnIndexOrThrow("sharenum");
                final int feedbacknumColumn = cursor.getColumnIndexOrThrow("feedbacknum");
                final int maxlivetimeColumn = cursor.getColumnIndexOrThrow("maxlivetime");
                final int livebacknumColumn = cursor.getColumnIndexOrThrow("livebacknum");
                final int seeknumColumn = cursor.getColumnIndexOrThrow("seeknum");
                // The cursor starts before the first row, so moveToNext visits each row once; an
                // empty result gives an empty list.
                while (cursor.moveToNext()) {
                    WAYPost entity = new WAYPost();
                    // The row id is kept so deletePost can remove this exact row later.
                    entity.rowId = cursor.getLong(idColumn);
                    // The username column goes into id and the devicecode column into data.
                    entity.id = cursor.getString(usernameColumn);
                    entity.data = cursor.getString(devicecodeColumn);
                    entity.mtime = cursor.getInt(mobiletimeColumn);
                    entity.dtime = cursor.getInt(padtimeColumn);
                    entity.ctime = cursor.getInt(tvtimeColumn);
                    entity.stime = cursor.getInt(cartimeColumn);
                    entity.matime = cursor.getInt(mobileAndColumn);
                    entity.datime = cursor.getInt(padAndColumn);
                    entity.catime = cursor.getInt(tvAndColumn);
                    entity.satime = cursor.getInt(carAndColumn);
                    entity.mvv = cursor.getInt(mobileVvColumn);
                    entity.dvv = cursor.getInt(padVvColumn);
                    entity.cvv = cursor.getInt(tvVvColumn);
                    entity.svv = cursor.getInt(carVvColumn);
                    entity.nightvv = cursor.getInt(nightVvColumn);
                    entity.holidayvv = cursor.getInt(holidayVvColumn);
                    entity.sharenum = cursor.getInt(sharenumColumn);
                    entity.feedbacknum = cursor.getInt(feedbacknumColumn);
                    entity.maxlivetime = cursor.getInt(maxlivetimeColumn);
                    entity.livebacknum = cursor.getInt(livebacknumColumn);
                    entity.seeknum = cursor.getInt(seeknumColumn);
                    entities.add(entity);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            // The list is never null; after an error it holds only the rows read before the throw,
            // possibly none.
            LogUtils.error(e.toString(), e);
        }
        return entities;
    }
}
