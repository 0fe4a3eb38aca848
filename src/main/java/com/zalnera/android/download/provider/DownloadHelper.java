package com.zalnera.android.download.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.zalnera.android.data.database.DownloadDatabaseHelper;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

/**
 * Static look-ups and changes of the "downloads" table, and the check that decides whether a download may start.
 */
public class DownloadHelper {
	static final String VIDEO = "(mimetype LIKE 'video/%')";
	static final String APK = "mimetype='application/vnd.android.package-archive'";
	static final String UNFINISHED = "control != 3";

	private static Cursor query(Context context, String where, String... args) {
		return DownloadDatabaseHelper.getInstance(context).query(null, where, args.length == 0 ? null : args, "_id");
	}

	private static int count(Context context, String where, String... args) {
		Cursor c = query(context, where, args);
		if (c == null) {
			return 0;
		}
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}

	private static DownloadInfo first(Context context, String where, String... args) {
		Cursor c = query(context, where, args);
		if (c == null) {
			return null;
		}
		try {
			return c.moveToFirst() ? DownloadInfo.fromCursor(c) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * Whether a download may start now. Without storage it refuses with a toast; with checkNetwork it refuses
	 * without a network, and on a mobile network it refuses while mobile downloads are off in the settings. With
	 * showDialog a mobile network asks first: "start" runs confirmListener, the other button pauseListener (wait for
	 * Wi-Fi), and false is answered. isOutside marks content of other sites or apps (no carrier free-traffic offer).
	 */
	public static boolean check(Context context, boolean checkNetwork, boolean showDialog,
			DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener pauseListener, boolean isOutside) {
		if (!Helpers.isDirectoryAvailable(Helpers.getDownloadDirectory(context))) {
			Toast.makeText(context, R.string.download_no_storage, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!checkNetwork) {
			return true;
		}
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.download_no_network, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!NetworkUtils.isMobileNetwork(context)) {
			return true;
		}
		if (!ConfigUtil.isMobileDownloadEnabled(context)) {
			if (showDialog) {
				new AlertDialog.Builder(context).setTitle(R.string.prompt)
						.setMessage(R.string.prompt_setting_mobile_download_text)
						.setNegativeButton(R.string.unicom_i_know, null).show();
			}
			return false;
		}
		if (!showDialog) {
			return true;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.prompt)
				.setMessage(R.string.download_mobile_confirm)
				.setPositiveButton(R.string.unicom_download_start, confirmListener);
		if (pauseListener != null && com.zalnera.android.download.wifi.settings.WifiDownloadSettings.isListenWifiEnabled(context)) {
			builder.setNegativeButton(R.string.unicom_download_pause_listenwifi, pauseListener);
		} else {
			builder.setNegativeButton(R.string.unicom_download_stop, null);
		}
		builder.show();
		return false;
	}

	public static boolean isExist(Context context, String playCode, long vid) {
		return getDownloadIDByVideo(context, playCode, vid) >= 0;
	}

	public static boolean isVirtualExist(Context context, long vid) {
		return count(context, "mimetype='video/virtual' AND playlink_id=?", String.valueOf(vid)) > 0;
	}

	/** The task of this episode (-1 when none). */
	public static int getDownloadIDByVideo(Context context, String playCode, long vid) {
		DownloadInfo info = first(context, VIDEO + " AND playlink_id=?", String.valueOf(vid));
		return info == null ? -1 : info.mId;
	}

	/** The control of this episode's task (-1 when none). */
	public static int getDownloadControl(Context context, String playCode, long vid) {
		DownloadInfo info = first(context, VIDEO + " AND playlink_id=?", String.valueOf(vid));
		return info == null ? -1 : info.mControl;
	}

	/** Removes the record alone (the running transfer, if any, is stopped); the file stays. */
	public static int delete(Context context, long id) {
		return DownloadManager.getInstance(context).removeRecords("_id=?", String.valueOf(id));
	}

	public static int deleteVirtual(Context context, long vid) {
		return deleteWithFiles(context, "mimetype='video/virtual' AND playlink_id=?", String.valueOf(vid));
	}

	public static int deleteByPlaycode(Context context, String playCode, long vid) {
		return deleteWithFiles(context, VIDEO + " AND playlink_id=?", String.valueOf(vid));
	}

	/** Removes every record of the channel of task id (the record alone when it has no channel). */
	public static int deleteDownloadByChannel(Context context, long id) {
		DownloadInfo info = first(context, "_id=?", String.valueOf(id));
		if (info == null) {
			return 0;
		}
		if (info.channelVid > 0) {
			return DownloadManager.getInstance(context).removeRecords("channel_vid=?", String.valueOf(info.channelVid));
		}
		return delete(context, id);
	}

	/** Plugin downloads ("dynamic/download") are not kept across runs: their records and files go on exit. */
	public static int deleteDynamicDownloadType(Context context) {
		return deleteWithFiles(context, "mimetype='dynamic/download'");
	}

	private static int deleteWithFiles(Context context, String where, String... args) {
		Cursor c = query(context, where, args);
		if (c != null) {
			try {
				while (c.moveToNext()) {
					String path = c.getString(c.getColumnIndexOrThrow("_data"));
					if (path != null) {
						new File(path).delete();
					}
				}
			} finally {
				c.close();
			}
		}
		return DownloadManager.getInstance(context).removeRecords(where, args);
	}

	public static DownloadInfo parseCursorToDownloadInfo(Cursor cursor) {
		return DownloadInfo.fromCursor(cursor);
	}

	/** The finished episodes of one channel, in episode order: what plays next after a downloaded episode. */
	public static Cursor getDownloadPlayItemCursor(String channelType, long channelVid, Context context) {
		return DownloadDatabaseHelper.getInstance(context).query(null, VIDEO + " AND control=3 AND channel_vid=?",
				new String[] {String.valueOf(channelVid)}, "playlink_id");
	}

	/** Unfinished downloads of every kind. */
	public static int getDownloadingNum(Context context) {
		return count(context, UNFINISHED + " AND mimetype!='vas_ad' AND mimetype!='dynamic/download'");
	}

	public static int getDownloadingingNum(Context context) {
		return count(context, "control IN (0,1)");
	}

	public static int getVideoDownloadingNum(Context context) {
		return count(context, VIDEO + " AND control IN (0,1)");
	}

	public static int getUnfinishedVideoNum(Context context) {
		return count(context, VIDEO + " AND " + UNFINISHED);
	}

	public static int getGameDownloadingNum(Context context) {
		return count(context, APK + " AND control IN (0,1)");
	}

	/** Finished videos. */
	public static int getDownloadedNum(Context context) {
		return count(context, VIDEO + " AND control=3");
	}

	/** Unfinished downloads from one media server (its udn is kept in uuid). */
	public static int getDMPDownloadingNum(Context context, String udn) {
		return count(context, "uuid=? AND " + UNFINISHED, String.valueOf(udn));
	}

	/** The download of one media server object (udn in uuid, object id in channel_playcode). */
	public static DownloadInfo getDMPDownloadInfo(Context context, String udn, String objectId) {
		return first(context, "uuid=? AND channel_playcode=?", String.valueOf(udn), String.valueOf(objectId));
	}

	/** The ad file task whose file name (hint) is name. */
	public static DownloadInfo getAdDownloadInfoByName(Context context, String name) {
		return first(context, "mimetype='vas_ad' AND hint=?", String.valueOf(name));
	}

	public static void pauseAll(Context context, boolean ifPauseNow) {
		DownloadManager.getInstance(context).pauseAllTasks(ifPauseNow, null);
	}
}
