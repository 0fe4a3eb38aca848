/*
 * Stores and reads play-history rows in a SQLite table, each row combining channel fields, the
 * video played within that channel, the playback position and a modify time. The static onCreate,
 * onUpgrade and dropTable hooks act on the SQLiteDatabase they are given, building a throwaway
 * HistoryRecordHelper only to issue DDL on the fixed "HistoryRecord_Played" table. Instance access
 * goes through getInstance, whose helper is wired to the shared DatabaseHelper before any query
 * runs. Both list readers map rows through readRecord, and read failures are logged and answered
 * with an empty list or zero rather than thrown.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.HistoryData;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class HistoryDatabaseHelper {

    /**
     * Holds the played video's own id, read into Video, while vidColumn holds the channel id that
     * readRecord puts into ChannelInfo and that getHistoryRecordGroupByVid groups by.
     */
    static String videoIdColumn = "videoid";
    static String vidColumn = "vid";
    private static String videoUrlColumn = "videourl";
    private static String videoTypeColumn = "videotype";

    public static class HistoryRecordHelper {

        /**
         * Not set by the constructor; the outer constructor assigns it, so helpers built by the
         * static DDL hooks may only call createTable and dropTable, which use the database passed
         * in.
         */
        DatabaseHelper dbHelper;
        int limit;
        private String tableName = "HistoryRecord_Played";

        public HistoryRecordHelper(String tablename) {
            setTableName(tablename);
        }

        /**
         * Copies one cursor row into the ChannelInfo and Video objects that historyData already
         * holds, plus its own position, address, time, index and download flag; the cursor must
         * already sit on a row.
         */
        private void readRecord(Cursor cursor, HistoryData historyData) {
            ChannelInfo channelInfo = historyData.getChannelInfo();
            channelInfo.setVid(cursor.getInt(cursor.getColumnIndex("vid")));
            channelInfo.setPlayCode(cursor.getString(cursor.getColumnIndex("playCode")));
            channelInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            channelInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
            channelInfo.setCatalog(cursor.getString(cursor.getColumnIndex("catalog")));
            channelInfo.setDirector(cursor.getString(cursor.getColumnIndex("director")));
            channelInfo.setAct(cursor.getString(cursor.getColumnIndex("act")));
            channelInfo.setYear(cursor.getString(cursor.getColumnIndex("year")));
            channelInfo.setArea(cursor.getString(cursor.getColumnIndex("area")));
            channelInfo.setSloturl(cursor.getString(cursor.getColumnIndex("imgurl")));// sloturl
            // The state column is read as text, trimmed and then parsed; a NULL state makes trim
            // throw, which ends the whole read in the caller's catch.
            channelInfo.setState(ParseUtil.parseInt(cursor.getString(cursor.getColumnIndex("state"))
                    .trim()));
            channelInfo.setNote(cursor.getString(cursor.getColumnIndex("note")));
            channelInfo.setMark(cursor.getDouble(cursor.getColumnIndex("mark")));
            channelInfo.setHot(cursor.getString(cursor.getColumnIndex("hot")));
            channelInfo.setPv(cursor.getInt(cursor.getColumnIndex("pv")));
            channelInfo.setBitrate(cursor.getInt(cursor.getColumnIndex("bitrate")));
            channelInfo.setResolution(cursor.getString(cursor.getColumnIndex("resolution")));
            channelInfo.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            channelInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
            channelInfo.setWidth(cursor.getDouble(cursor.getColumnIndex("width")));
            channelInfo.setHeight(cursor.getDouble(cursor.getColumnIndex("height")));
            Video videoInfo = historyData.getVideoInfo();
            videoInfo.setVid(cursor.getLong(cursor.getColumnIndex(videoIdColumn)));
            videoInfo.setTitle(cursor.getString(cursor.getColumnIndex("videotitle")));
            videoInfo.setPlayCode(cursor.getString(cursor.getColumnIndex("videoplaycode")));
            videoInfo.setFileLength(cursor.getLong(cursor.getColumnIndex("videofilelength")));
            historyData.setPlayPosition(cursor.getLong(cursor.getColumnIndex("playposition")));
            historyData.setVideoURL(cursor.getString(cursor.getColumnIndex(videoUrlColumn)));
            historyData.setModifyTime(cursor.getLong(cursor.getColumnIndex("modifytime")));
            historyData.setVideoIndex(cursor.getInt(cursor.getColumnIndex("videoindex")));
            // Any positive stored value means downloaded; 0 means not.
            historyData.setDownload(cursor.getInt(cursor.getColumnIndex("isdownload")) > 0);
        }

        /**
         * IF NOT EXISTS makes a repeat call harmless, and a failure is only logged so onCreate
         * carries on; the column lastplayedinchannel is created here but readRecord does not read
         * it.
         */
        final void createTable(SQLiteDatabase sqLiteDatabase) {
            String str = "CREATE TABLE IF NOT EXISTS " + getTableName() + " (" + vidColumn
                    + " intger,playCode varchar(256),title varchar(256),type varchar(2),"
                    + "catalog varchar(256),"
                    + "director varchar(256),"
                    + "act varchar(50),"// 主演
                    + "year varchar(50)," + "area varchar(50)," + "imgurl varchar(256),"// sloturl
                    + "state intger," + "note varchar(256),"
                    + "mark varchar(256),hot varchar(25),pv intger," + "bitrate  varchar(20)," + "resolution varchar(256)," + "duration intger,"
                    + "content varchar(256)," + "width varchar(256),height varchar(256),videotitle varchar,videoplaycode varchar,"
                    + "videofilelength long," + videoIdColumn + " long,playposition long," + videoUrlColumn + " varchar,"// video_url
                    + "modifytime long," + "videoindex intger," + "lastplayedinchannel intger," + "isdownload intger,"
                    + videoTypeColumn + " intger)";
            try {
                DatabaseHelper.execSql(sqLiteDatabase, str);
            } catch (Exception e) {
                LogUtils.error(e.toString());
            }
        }

        final void dropTable(SQLiteDatabase sqLiteDatabase) {
            try {
                DatabaseHelper.execSql(sqLiteDatabase, "drop table IF EXISTS " + getTableName());
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
        }

        /**
         * Returns every row, each inserted at index 0, so the list is the reverse of cursor order:
         * rows A, B, C come back as [C, B, A]. The inner finally closes the cursor before the
         * outer catch logs any error.
         */
        public ArrayList<HistoryData> getHistoryRecord() {
            ArrayList<HistoryData> datas = new ArrayList<HistoryData>();
            Cursor cursor = null;
            try {
                SQLiteDatabase writeDB = dbHelper.getWritableDatabase();
                String str = "select * from " + getTableName();
                try {
                    cursor = writeDB.rawQuery(str, null);
                    while (cursor.moveToNext()) {
                        HistoryData historyData = new HistoryData();
                        readRecord(cursor, historyData);
                        datas.add(0, historyData);
                    }
                    return datas;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
            return datas;
        }

        /**
         * Counts rows by querying only the vid column; 0 comes back both for an empty table and
         * for any failure, so callers cannot tell them apart.
         */
        public int getHistoryRecordCount() {
            int count = 0;
            SQLiteDatabase writeDB;
            try {
                writeDB = dbHelper.getWritableDatabase();
                Cursor cursor = null;
                try {
                    cursor = writeDB.query(getTableName(), new String[]{vidColumn}, null, null,
                            null, null, null);
                    count = cursor.getCount();
                    return count;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
            return 0;
        }

        // latest record of each vid, skipping records whose videotype is 1
        public ArrayList<HistoryData> getHistoryRecordGroupByVid() {
            ArrayList<HistoryData> datas = new ArrayList<HistoryData>();
            SQLiteDatabase writeDB;
            Cursor cursor = null;
            try {
                writeDB = dbHelper.getWritableDatabase();
                // The correlated subquery keeps a row only if its modifytime equals the latest
                // modifytime among rows with the same vid: vid 7 with times 100 and 200 keeps only
                // the 200 row, and equal latest times keep both. A row whose videotype is 1 makes
                // the subquery yield NULL, so it never matches.
                String str = "select * from " + getTableName()
                        + " as a  where modifytime=( select max(modifytime) from "
                        + getTableName() + " where a.vid=vid " + "AND ( a." + videoTypeColumn
                        + " != 1 OR a." + videoTypeColumn + " is null) )  "
                        + "order by modifytime DESC limit 50";
                cursor = writeDB.rawQuery(str, null);
                while (cursor.moveToNext()) {
                    HistoryData historyData = new HistoryData();
                    readRecord(cursor, historyData);
                    // Rows with an empty channel title are dropped after the limit of 50 is
                    // applied, so fewer than 50 records can come back even when more exist.
                    if (!TextUtils.isEmpty(historyData.getChannelInfo().getTitle())) {
                        datas.add(historyData);
                    }
                }
                return datas;
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return datas;
        }

        /** Removes the plays of a local file (its path is the record's video address). */
        public int removeByPath(String path) {
            // Matches the stored address exactly and returns the number of rows
            // DatabaseHelper.delete reports as removed.
            return dbHelper.delete(getTableName(), videoUrlColumn + "=?", new String[]{path});
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }

    /**
     * Gives the played-history helper its database access and a limit of 500 before anyone can
     * reach it through getHistoryTablePlayed.
     */
    private HistoryDatabaseHelper(Context context) {
        historyTablePlayed = new HistoryRecordHelper("HistoryRecord_Played");
        historyTablePlayed.dbHelper = DatabaseHelper.getInstance(context);
        historyTablePlayed.limit = 500;
    }

    /**
     * Each call constructs a new HistoryDatabaseHelper; passing the application context keeps no
     * Activity referenced.
     */
    public static synchronized HistoryDatabaseHelper getInstance(Context context) {
        return new HistoryDatabaseHelper(context.getApplicationContext());
    }

    public static void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    /**
     * The steps are cumulative: a database at version 600 runs all three blocks in order, one at
     * 632 only the last.
     */
    public static void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion < 605) {
            try {
                // A failure here is logged and the remaining upgrade steps still run.
                DatabaseHelper.execSql(sqLiteDatabase, "ALTER TABLE HistoryRecord_Played" + " ADD"
                        + " COLUMN " + videoIdColumn + " LONG");
            } catch (Exception e) {
                LogUtils.error(e.toString());
            }
        }
        if (oldVersion < 632) {// clear the image urls of all records
            ContentValues cv = new ContentValues();
            cv.put("imgurl", "");
            // Stores an empty string, not NULL, in imgurl for every row.
            sqLiteDatabase.update("HistoryRecord_Played", cv, null, null);
        }
        // Unlike the earlier steps this one has no try, so a failure propagates out of onUpgrade
        // to its caller.
        if (oldVersion < 633) {
            DatabaseHelper.execSql(sqLiteDatabase, "alter table HistoryRecord_Played  add  "
                    + videoTypeColumn);
        }
    }

    /**
     * A fresh helper with the fixed table name is enough, because dropping needs no
     * DatabaseHelper, only the database passed in.
     */
    public static void dropTable(SQLiteDatabase sqLiteDatabase) {
        new HistoryRecordHelper("HistoryRecord_Played").dropTable(sqLiteDatabase);
    }

    private static void createTable(SQLiteDatabase sqLiteDatabase) {
        new HistoryRecordHelper("HistoryRecord_Played").createTable(sqLiteDatabase);
    }

    /**
     * The only HistoryRecordHelper that has a DatabaseHelper; getHistoryTablePlayed hands it out
     * for queries.
     */
    private HistoryRecordHelper historyTablePlayed;

    public HistoryRecordHelper getHistoryTablePlayed() {
        return historyTablePlayed;
    }

}
