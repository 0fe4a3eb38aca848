package com.zalnera.android.download.provider;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * One row of the "downloads" table: a video, an app/game apk or an ad file to fetch, with its state.
 * mControl: 0 waiting, 1 running, 2 paused, 3 finished, 4 failed, 6 waiting for Wi-Fi.
 */
public class DownloadInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int CONTROL_WAIT = 0;
	public static final int CONTROL_RUN = 1;
	public static final int CONTROL_PAUSE = 2;
	public static final int CONTROL_FINISH = 3;
	public static final int CONTROL_ERROR = 4;
	public static final int CONTROL_WAIT_WIFI = 6;

	/** Table column, then the field that holds it; the JSON of the web pages uses the same column names. */
	static final String[][] COLUMNS = {
			{"_id", "mId"}, {"uri", "mUri"}, {"hint", "mHint"}, {"_data", "mFileName"}, {"mimetype", "mMimeType"},
			{"control", "mControl"}, {"last_control", "lastControl"}, {"status", "mStatus"}, {"numfailed", "mNumFailed"},
			{"lastmod", "mLastMod"}, {"notificationpackage", "mPackage"}, {"referer", "mReferer"},
			{"total_bytes", "mTotalBytes"}, {"current_bytes", "mCurrentBytes"}, {"etag", "mEtag"}, {"title", "mTitle"},
			{"description", "mDescription"}, {"download_speed", "mSpeedBytes"}, {"channel_vid", "channelVid"},
			{"channel_imgurl", "channelImgurl"}, {"channel_act", "channelAct"}, {"channel_mark", "channelMark"},
			{"channel_duration", "channelDuration"}, {"channel_playcode", "channelPlaycode"}, {"total_time", "totalTime"},
			{"channel_type", "channelType"}, {"channel_name", "channelName"}, {"playlink_id", "videoId"}, {"ft", "ft"},
			{"video_title", "videoTitle"}, {"video_sloturl", "videoSolturl"}, {"channel_vt", "channelVt"},
			{"video_bitrate", "videoBitrate"}, {"app_sid", "appSid"}, {"app_icon", "appIcon"}, {"app_link", "appLink"},
			{"app_finish_report", "appFinishReport"}, {"app_start_report", "appStartReport"}, {"app_package", "appPackage"},
			{"allow_3g", "allow3g"}, {"virtual_weburl", "virtualWeburl"}, {"virtual_siteid", "virtualSiteid"},
			{"virtual_extid", "virtualExtid"}, {"virtual_contenttype", "virtualContenttype"}, {"app_install", "tjInstall"},
			{"app_installsuc", "tjInstallsuc"}, {"uuid", "uuid"}, {"location_code", "locationCode"}};

	public int mId = -1;
	public String mUri;
	public String mHint;
	public String mFileName;
	public String mMimeType;
	public int mControl;
	public int lastControl;
	public int mStatus;
	public int mNumFailed;
	public long mLastMod;
	public String mPackage;
	public String mReferer;
	public long mTotalBytes;
	public long mCurrentBytes;
	public String mEtag;
	public String mTitle;
	public String mDescription;
	public long mSpeedBytes;
	public long channelVid;
	public String channelImgurl;
	public String channelAct;
	public int channelMark;
	public int channelDuration;
	public String channelPlaycode;
	public long totalTime;
	public String channelType;
	public String channelName;
	public long videoId;
	public int ft;
	public String videoTitle;
	public String videoSolturl;
	public String channelVt;
	public String videoBitrate;
	public String appSid;
	public String appIcon;
	public String appLink;
	public String appFinishReport;
	public String appStartReport;
	public String appPackage;
	public int allow3g;
	public String virtualWeburl;
	public String virtualSiteid;
	public String virtualExtid;
	public String virtualContenttype;
	public String tjInstall;
	public String tjInstallsuc;
	public String uuid;
	public String locationCode;
	/** Not stored: the number of rows of a grouped query (-1 when the query has no "video_count"). */
	public int videoCount = -1;
	/** Not stored: the user has watched it (the player marks it). */
	public boolean isPlayed;

	private static Field field(String name) {
		try {
			return DownloadInfo.class.getField(name);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The stored columns, without _id. */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		try {
			for (int i = 1; i < COLUMNS.length; i++) {
				Object v = field(COLUMNS[i][1]).get(this);
				if (v == null) {
					values.putNull(COLUMNS[i][0]);
				} else if (v instanceof Integer) {
					values.put(COLUMNS[i][0], (Integer) v);
				} else if (v instanceof Long) {
					values.put(COLUMNS[i][0], (Long) v);
				} else {
					values.put(COLUMNS[i][0], v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/** Reads the row the cursor is on; columns the query left out keep their defaults. */
	public static DownloadInfo fromCursor(Cursor c) {
		DownloadInfo info = new DownloadInfo();
		try {
			for (String[] col : COLUMNS) {
				int index = c.getColumnIndex(col[0]);
				if (index < 0) {
					continue;
				}
				Field f = field(col[1]);
				if (f.getType() == int.class) {
					f.setInt(info, c.getInt(index));
				} else if (f.getType() == long.class) {
					f.setLong(info, c.getLong(index));
				} else {
					f.set(info, c.getString(index));
				}
			}
			int count = c.getColumnIndex("video_count");
			if (count >= 0) {
				info.videoCount = c.getInt(count);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return info;
	}

	public JSONObject toInfoJsonObject() throws JSONException {
		JSONObject jo = new JSONObject();
		try {
			for (String[] col : COLUMNS) {
				Object v = field(col[1]).get(this);
				if (v != null) {
					jo.put(col[0], v);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return jo;
	}

	/** The reverse of toInfoJsonObject: keys absent from the JSON keep their defaults. */
	public static DownloadInfo parseDownloadInfo(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		DownloadInfo info = new DownloadInfo();
		try {
			for (String[] col : COLUMNS) {
				if (!jo.has(col[0])) {
					continue;
				}
				Field f = field(col[1]);
				if (f.getType() == int.class) {
					f.setInt(info, jo.optInt(col[0]));
				} else if (f.getType() == long.class) {
					f.setLong(info, jo.optLong(col[0]));
				} else {
					f.set(info, jo.optString(col[0]));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return info;
	}
}
