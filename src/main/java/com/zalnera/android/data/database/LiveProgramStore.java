package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.live.LiveAlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 直播预约 (table live_reserve): the live programs the user asked to be reminded of, keyed by the
 * live channel's vid and the program's start time ("yyyy-MM-dd HH:mm:ss"). is_read is the
 * reminder's state: 1 waiting, 0 shown. The methods under several names are the same queries.
 */
public class LiveProgramStore {
	private static final String TABLE = "live_reserve";
	private static final String KEY = "vid=? AND start_time=?";

	private final DatabaseHelper dbHelper;

	public LiveProgramStore(Context context) {
		dbHelper = DatabaseHelper.getInstance(context.getApplicationContext());
	}

	// ---- add

	/** Stores a reminder; its row id, or -1 when it could not be stored. */
	public long addAlarm(String vid, String title, String startTime, String endTime, long updateTime, int state,
			String iconUrl, Object cid) {
		ContentValues values = new ContentValues();
		values.put("vid", vid);
		values.put("title", title);
		values.put("start_time", startTime);
		values.put("end_time", endTime);
		values.put("update_time", updateTime);
		values.put("is_read", state);
		// the list reads "" as "no picture: the default of the type"
		values.put("icon_url", iconUrl == null ? "" : iconUrl);
		values.put("cid", cid == null ? "" : String.valueOf(cid));
		return dbHelper.insert(TABLE, values);
	}

	public long insertReserve(String vid, String title, String startTime, String endTime, long updateTime, int state,
			String iconUrl, Object cid) {
		return addAlarm(vid, title, startTime, endTime, updateTime, state, iconUrl, cid);
	}

	/** A booking from a banner (the home's 预订): stored, with its reminder set as the other bookings set theirs. */
	public long addReserve(Context context, String channelId, String startTime, String channelName, int state, SectionItem item) {
		long id = addAlarm(channelId, item.title, startTime, item.endTime, new Date().getTime(), state, "", channelName);
		if (id > -1) {
			LiveAlarmReceiver.setAlarm(context, channelId, item.title, startTime, 32, (int) id);
		}
		return id;
	}

	// ---- look up

	private Cursor query(String[] columns, String where, String[] args) {
		return dbHelper.query(TABLE, columns, where, args, "start_time");
	}

	private String first(String column, String where, String[] args) {
		Cursor c = query(new String[] { column }, where, args);
		try {
			return c != null && c.moveToFirst() ? c.getString(0) : null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static int toInt(String value) {
		return value == null ? -1 : Integer.parseInt(value);
	}

	/** The reminder's row id, or -1. */
	public int getAlarmId(String vid, String startTime) {
		return toInt(first("_id", KEY, new String[] { vid, startTime }));
	}

	public int queryAlarmId(String vid, String startTime) {
		return getAlarmId(vid, startTime);
	}

	/** The row id of a reminder found by channel and title, or -1. */
	public int findIndex(String vid, String title) {
		return toInt(first("_id", "vid=? AND title=?", new String[] { vid, title }));
	}

	public int queryAlarm(String vid, String title) {
		return findIndex(vid, title);
	}

	/** The reminder's state (1 waiting, 0 shown), or -1 when there is none. */
	public int getAlarmStatus(String vid, String startTime) {
		return toInt(first("is_read", KEY, new String[] { vid, startTime }));
	}

	public int queryStatus(String vid, String startTime) {
		return getAlarmStatus(vid, startTime);
	}

	public int queryState(String vid, String startTime) {
		return getAlarmStatus(vid, startTime);
	}

	public int getReserveState(String vid, String startTime) {
		return getAlarmStatus(vid, startTime);
	}

	public boolean isReserved(String vid, String startTime) {
		return getAlarmId(vid, startTime) > -1;
	}

	/** The category or channel id stored with the reminder. */
	public String queryChannelId(String vid, String startTime) {
		return first("cid", KEY, new String[] { vid, startTime });
	}

	/** All reminders, the earliest first. */
	public ArrayList<LiveProgram> queryAlarms() {
		ArrayList<LiveProgram> list = new ArrayList<LiveProgram>();
		Cursor c = query(new String[] { "vid", "title", "start_time", "end_time", "icon_url", "cid", "is_read" }, null, null);
		try {
			while (c != null && c.moveToNext()) {
				LiveProgram p = new LiveProgram();
				p.vid = c.getString(0);
				p.id = p.vid;
				p.channelId = p.vid;
				p.title = c.getString(1);
				p.startTime = c.getString(2);
				p.endTime = c.getString(3);
				p.imageUrl = c.getString(4);
				p.cid = c.getString(5);
				p.status = c.getString(6);
				list.add(p);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	public ArrayList<LiveProgram> getPrograms() {
		return queryAlarms();
	}

	// ---- change

	public int updateAlarmState(String vid, String startTime, long updateTime, int state) {
		ContentValues values = new ContentValues();
		values.put("update_time", updateTime);
		values.put("is_read", state);
		return dbHelper.update(TABLE, values, KEY, new String[] { vid, startTime });
	}

	public int updateState(String vid, String startTime, long updateTime, int state) {
		return updateAlarmState(vid, startTime, updateTime, state);
	}

	public int save(String vid, String startTime, long updateTime, int state) {
		return updateAlarmState(vid, startTime, updateTime, state);
	}

	/** Sets the state of the reminders of a channel's program found by its title. */
	public int update(String vid, String title, long updateTime, int state) {
		ContentValues values = new ContentValues();
		values.put("update_time", updateTime);
		values.put("is_read", state);
		return dbHelper.update(TABLE, values, "vid=? AND title=?", new String[] { vid, title });
	}

	public int updateAlarm(String vid, String title, long updateTime, int state) {
		return update(vid, title, updateTime, state);
	}

	// ---- remove

	public int deleteAlarm(LiveProgram program) {
		String vid = program.vid != null ? program.vid : program.channelId;
		return dbHelper.delete(TABLE, KEY, new String[] { vid, program.startTime });
	}

	public int remove(LiveProgram program) {
		return deleteAlarm(program);
	}

	public int cancelReserve(Context context, String vid, String startTime) {
		return dbHelper.delete(TABLE, KEY, new String[] { vid, startTime });
	}

	/** Removes the reminders of programs that have ended. */
	public int removeExpired() {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		return dbHelper.delete(TABLE, "end_time<?", new String[] { now });
	}
}
