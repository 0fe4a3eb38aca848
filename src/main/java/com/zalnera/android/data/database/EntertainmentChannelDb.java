/*
 * Keeps the entertainment_channel table, where rows are told apart by type and chid. Seeded type
 * 100 rows with fixed negative chids hold a count, time and msg summary. Type 200 rows carry a
 * counter bumped per channel update, and type 300 rows record a channel followed by a given uid.
 * Schema creation and upgrade seed the type 100 rows, which the static methods later overwrite
 * from the live_reserve and downloads tables or from callers. Work goes through the shared
 * DatabaseHelper, or through the SQLiteDatabase handed to the create and upgrade hooks.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.channel.Channel;
import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.util.LogUtils;

public class EntertainmentChannelDb implements BaseColumns {
    /**
     * Rewrites the type 100, chid -2 summary from live_reserve: count is the number of rows with
     * is_read 0, and time and msg come from the row with the greatest update_time. The two reads
     * are caught separately, so a failed count still lets time and msg be written, and the stored
     * count then stays as it was because its key is never put.
     */
    public static void refreshLiveReserve(Context context) {
        ContentValues cv = new ContentValues();
        cv.put("type", Integer.valueOf(100));
        cv.put("chid", "-2");
        try {
            Cursor cursor = DatabaseHelper.getInstance(context).query("live_reserve", null, " is_read==0 ", null, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                cv.put("count", Integer.valueOf(count));
            }
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        try {
            Cursor cursor = DatabaseHelper.getInstance(context).query("live_reserve", null, null, null, null, null, " update_time DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cv.put("time", Long.valueOf(cursor.getLong(cursor.getColumnIndex("update_time"))));
                    cv.put("msg", cursor.getString(cursor.getColumnIndex("title")));
                } else {
                    // An empty live_reserve resets the summary to time 0 and an empty msg; a null
                    // cursor puts neither key.
                    cv.put("time", Integer.valueOf(0));
                    cv.put("msg", "");
                }
                cursor.close();
            }
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        // Only updates, so it relies on the chid -2 row that createTable seeds.
        DatabaseHelper.getInstance(context).update("entertainment_channel", cv, "type=? AND chid=?", new String[]{"100", "-2"});
    }

    /**
     * Overwrites the whole chid -1 summary with the caller's values, reading nothing first.
     */
    public static void saveLatestMessage(Context context, long timestamp, String msg, int count) {
        ContentValues cv = new ContentValues();
        cv.put("type", Integer.valueOf(100));
        cv.put("chid", "-1");
        cv.put("time", Long.valueOf(timestamp));
        cv.put("msg", msg);
        cv.put("count", Integer.valueOf(count));
        DatabaseHelper.getInstance(context).update("entertainment_channel", cv, "type=? AND chid=?", new String[]{"100", "-1"});
    }

    /**
     * Read-increment-write of a type 200 row's count keyed by channel.code, with msg and time
     * replaced from the channel. The synchronized modifier and the block both lock
     * EntertainmentChannelDb.class, so concurrent callers cannot lose an increment; a stored count
     * of 4 becomes 5.
     */
    public static synchronized void updateChannelCounter(Context context, Channel channel) {
        synchronized (EntertainmentChannelDb.class) {
            // Stays 0 when the row is missing or the read throws, so the update then writes 1.
            int count = 0;
            try {
                Cursor cursor = DatabaseHelper.getInstance(context).query("entertainment_channel", new String[]{BaseColumns._ID, "count"}, "type=? AND chid=?", new String[]{"200", channel.code}, null, null, null);
                if (cursor.moveToNext()) {
                    count = cursor.getInt(1);
                } else {
                    count = 0;
                }
                cursor.close();
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
            ContentValues cv = new ContentValues();
            cv.put("msg", channel.getDescription());
            cv.put("count", Integer.valueOf(count + 1));
            cv.put("time", Long.valueOf(channel.updateTime));
            DatabaseHelper.getInstance(context).update("entertainment_channel", cv, "type=? AND chid=? ", new String[]{"200", channel.code});
        }
    }

    /**
     * Inserts a type 300 row for this uid unless isFollowed already finds one, so this method
     * never adds the same chid and uid pair twice. msg is a fixed prefix joined to the channel
     * name, time is the current epoch milliseconds, and count is left unset. Exceptions are logged
     * and swallowed.
     */
    public static void addFollowedChannel(Context context, ChannelItem channel, String uid) {
        try {
            if (!isFollowed(context, channel.chid, uid)) {
                ContentValues values = new ContentValues();
                values.put("type", Integer.valueOf(300));
                values.put("uid", uid);
                values.put("chid", channel.chid);
                values.put("name", channel.name);
                values.put("img", channel.img);
                values.put("msg", "\u6b22\u8fce\u5173\u6ce8" + channel.name);
                values.put("time", Long.valueOf(System.currentTimeMillis()));
                values.put("fs", channel.fs);
                values.put("issilent", Integer.valueOf(channel.isSilent));
                values.put("isunfollow", Integer.valueOf(channel.isUnfollow));
                values.put("intro", channel.intro);
                values.put("isf", Integer.valueOf(channel.isf));
                DatabaseHelper.getInstance(context).insert("entertainment_channel", values);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Zeroes the counter that updateChannelCounter increments for this chid.
     */
    public static void resetPlayCount(Context context, String chid) {
        ContentValues cv = new ContentValues();
        cv.put("count", Integer.valueOf(0));
        DatabaseHelper.getInstance(context).update("entertainment_channel", cv, "type=? AND chid=? ", new String[]{"200", chid});
    }

    /**
     * Only this uid's follow row is zeroed; the same chid under other uids keeps its count.
     */
    public static void resetFollowCount(Context context, String uid, String chid) {
        ContentValues cv = new ContentValues();
        cv.put("count", Integer.valueOf(0));
        DatabaseHelper.getInstance(context).update("entertainment_channel", cv, "(type=? AND chid=? AND uid=?)  ", new String[]{"300", chid, uid});
    }

    public static void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Versions below 620 get the full createTable, which already seeds every type 100 row and
     * includes isf, so the later steps are skipped. From 622, for example, only insertChannel8,
     * insertChannel9 and the isf column run.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 620) {
            createTable(db);
            return;
        }
        // each step also runs the later ones
        if (oldVersion < 621) {
            insertLegacyChannels(db);
            oldVersion = 621;
        }
        if (oldVersion < 623) {
            insertChannel8(db);
            oldVersion = 623;
        }
        if (oldVersion < 624) {
            insertChannel9(db);
            // Reached only when oldVersion is 620 to 623, since older versions returned after
            // createTable, whose CREATE statement already lists isf.
            DatabaseHelper.execSql(db, "ALTER TABLE entertainment_channel ADD COLUMN isf INTEGER");
        }
    }

    /**
     * Checks only type 100 rows. A failed query returns false, so the insert helpers then add the
     * row.
     */
    private static boolean hasChannel(SQLiteDatabase db, String chid) {
        try {
            Cursor cursor = db.query("entertainment_channel", null, "type=? AND chid=?", new String[]{"100", chid}, null, null, null);
            boolean isExist = cursor.moveToFirst();
            cursor.close();
            return isExist;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            return false;
        }
    }

    public static void dropTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "DROP TABLE IF EXISTS entertainment_channel");
    }

    /**
     * Returns the first row whose chid matches with type 200 or 300, whichever the cursor yields
     * first since no order is given. uid is not matched, so a follow row of any user qualifies.
     * Null when nothing matches.
     */
    public static ChannelItem queryChannel(Context context, String chid) {
        ChannelItem channel = null;
        try {
            Cursor cursor = DatabaseHelper.getInstance(context).query("entertainment_channel", null, "chid=? AND type in (?,?) ", new String[]{chid, "200", "300"}, null, null, null);
            if (cursor.moveToNext()) {
                channel = new ChannelItem();
                channel.type = cursor.getInt(cursor.getColumnIndex("type"));
                channel.chid = chid;
                channel.name = cursor.getString(cursor.getColumnIndex("name"));
                channel.isf = cursor.getInt(cursor.getColumnIndex("isf"));
                channel.isUnfollow = cursor.getInt(cursor.getColumnIndex("isunfollow"));
                channel.msg = cursor.getString(cursor.getColumnIndex("msg"));
                channel.intro = cursor.getString(cursor.getColumnIndex("intro"));
                channel.img = cursor.getString(cursor.getColumnIndex("img"));
            } else {
                channel = null;
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.error("---error->" + e);
        }
        return channel;
    }

    /**
     * The stored record of a channel, or null. It is followed only when the account's user name
     * has a follow row for it, unless the user unfollowed it.
     */
    public static ChannelItem findFollowedChannel(Context context, String chid) {
        ChannelItem channel = queryChannel(context, chid);
        if (channel != null) {
            channel.channelId = chid;
            channel.followed = channel.isUnfollow == 0 && isFollowed(context, chid, AccountPreferences.getUsername(context));
        }
        return channel;
    }

    /**
     * Creates the table with every column, then seeds the type 100 rows: chid -1 and -2 empty, -3
     * summarised from downloads, then -4 to -6, -8 and -9 through presence-checked helpers. -1, -2
     * and -3 have no presence check. The seeds share one try, so an exception stops the remaining
     * inserts and is only logged.
     */
    private static void createTable(SQLiteDatabase db) {
        DatabaseHelper.execSql(db, "CREATE TABLE IF NOT EXISTS entertainment_channel(_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER, uid TEXT, chid TEXT, name TEXT, intro TEXT, img TEXT, msg TEXT, count INTEGER, time INTEGER, isunfollow INTEGER, fs TEXT, issilent INTEGER ,isf INTEGER );");
        try {
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-1");
            db.insert("entertainment_channel", null, values);
            values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-2");
            db.insert("entertainment_channel", null, values);
            db.insert("entertainment_channel", null, buildDownloadChannelValues(db));
            insertLegacyChannels(db);
            insertChannel8(db);
            insertChannel9(db);
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * True only when a type 300 row matches both chid and uid; a found row is also logged at error
     * level. Any exception counts as not followed.
     */
    public static boolean isFollowed(Context context, String chid, String uid) {
        try {
            Cursor cursor = DatabaseHelper.getInstance(context).queryTable("entertainment_channel", null, "type=? AND chid=? AND uid=?", new String[]{"300", chid, uid}, null);
            boolean isExist = cursor.moveToFirst();
            cursor.close();
            if (isExist) {
                LogUtils.error("\u5df2\u7ecf\u5b58\u5728chid:" + chid);
                return true;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return false;
    }

    /**
     * Removes only this uid's follow row; other users' follows stay.
     */
    public static void deleteFollowedChannel(Context context, String chid, String uid) {
        DatabaseHelper.getInstance(context).delete("entertainment_channel", "type=? AND chid=? AND uid=?", new String[]{"300", chid, uid});
    }

    /**
     * Zeroes the count of a type 100 summary row such as chid -1 or -2.
     */
    public static void resetSystemCount(Context context, String chid) {
        ContentValues cv = new ContentValues();
        cv.put("count", Integer.valueOf(0));
        DatabaseHelper.getInstance(context).update("entertainment_channel", cv, "type=? AND chid=? ", new String[]{"100", chid});
    }

    /**
     * Builds the chid -3 summary from the downloads table in the same database. Both queries match
     * a null mimetype, one of the three video types passed as arguments, or an APK whose
     * channel_type is app. count also requires control other than '3'. time and msg come from the
     * row with the greatest positive lastmod, whatever its control. A failed query is logged and
     * its keys are left out of the result.
     */
    private static ContentValues buildDownloadChannelValues(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("type", Integer.valueOf(100));
        cv.put("chid", "-3");
        try {
            Cursor cursor = db.query("downloads", null, "control != '3' AND (mimetype is null OR mimetype in(?,?,?)  OR (mimetype='application/vnd.android.package-archive' AND channel_type='app'))", new String[]{"video/mp4", "video/mp4-local", "video/virtual"}, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                cv.put("count", Integer.valueOf(count));
            }
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        try {
            Cursor temp = db.query("downloads", null, "lastmod >0  AND (mimetype is null OR mimetype in(?,?,?)  OR (mimetype='application/vnd.android.package-archive' AND channel_type='app'))", new String[]{"video/mp4", "video/mp4-local", "video/virtual"}, null, null, "lastmod DESC");
            if (temp != null) {
                if (temp.moveToFirst()) {
                    temp.getInt(temp.getColumnIndex("control"));
                    cv.put("time", Long.valueOf(temp.getLong(temp.getColumnIndex("lastmod"))));
                    cv.put("msg", temp.getString(temp.getColumnIndex("title")));
                } else {
                    cv.put("time", Integer.valueOf(0));
                    cv.put("msg", "");
                }
                temp.close();
            }
        } catch (Throwable e) {
            LogUtils.error(e.toString(), e);
        }
        return cv;
    }

    /**
     * Adds chid -4, -5 and -6 only where hasChannel finds none, so repeated upgrades leave one of
     * each.
     */
    private static void insertLegacyChannels(SQLiteDatabase db) {
        if (!hasChannel(db, "-4")) {
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-4");
            db.insert("entertainment_channel", null, values);
        }
        if (!hasChannel(db, "-5")) {
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-5");
            db.insert("entertainment_channel", null, values);
        }
        if (!hasChannel(db, "-6")) {
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-6");
            db.insert("entertainment_channel", null, values);
        }
    }

    /**
     * Called by createTable and by upgrades from below 623.
     */
    private static void insertChannel8(SQLiteDatabase db) {
        if (!hasChannel(db, "-8")) {
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-8");
            db.insert("entertainment_channel", null, values);
        }
    }

    private static void insertChannel9(SQLiteDatabase db) {
        if (!hasChannel(db, "-9")) {
            ContentValues values = new ContentValues();
            values.put("type", Integer.valueOf(100));
            values.put("chid", "-9");
            db.insert("entertainment_channel", null, values);
        }
    }
}
