/*
 * Wraps a shared download manager for game APK downloads, keyed by a sid string and tagged with
 * the channel type "game". Adding or resuming a task first runs the manager's check. If that check
 * fails, a dialog click listener handed to it repeats the check with different flags and performs
 * the action later. Files are saved under a fixed directory on external storage. Most other
 * methods are static pass-throughs that take an Activity to reach the manager's singleton.
 */
package com.zalnera.vas.gamecenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.plugin.sdk.PluginActivity;
import com.zalnera.android.plugin.sdk.ProxyActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.utils.Statistics;
import com.zalnera.vas.gamecenter.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GCDownloadManager {

	/**
	 * Computed once, when the class loads, from the external storage root at that time.
	 */
	public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/pptvGameCenter/download";
	
	/**
	 * The private constructor prevents instances, so only the static methods are used.
	 */
	private GCDownloadManager(){
		
	}
	
	/**
	 * Maps the task's mControl code to a status number. A code of 0 gives 3, 1 gives 1, 2 and 6
	 * give 2, and 3 gives 0. Any other code gives -1.
	 */
	public static int toStatus(DownloadInfo info) {
		int result = -1;
		switch (info.mControl) {
		case 0:
			result = 3;
			break;
		case 1:
			result = 1;
			break;
		case 2:
		case 6:
			result = 2;
			break;
		case 3:
			result = 0;
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * Returns one of three values. If a task with the same sid already exists, it shows a toast
	 * and returns that task's id. Otherwise it returns the new task id when the check passes, or
	 * -1 when it fails. A task that the listener adds later does not change the value already
	 * returned.
	 */
	public static long addGameTask(final Activity activity, GCGameData data, final IDownloadListener downloadListener) {
		long taskID = 0;
		DownloadInfo task = getTask2(activity, data.sid);
		if (task != null) {
			ToastUtil.showToastResId(activity, R.string.game_task_exist);
			taskID = task.mId;
		} else {
			final DownloadInfo info = new DownloadInfo();
			info.appIcon = data.icon;
			info.appLink = data.downloadUrl;
			info.appPackage = data.packageName;
			info.mTitle = data.title;
			info.tjInstall = Statistics.buildStatisticsUrl(activity, data.installReport);
			info.tjInstallsuc = Statistics.buildStatisticsUrl(activity, data.installSucReport);
			info.appSid = data.sid;
			info.mUri = data.downloadUrl;
			info.mMimeType = "application/vnd.android.package-archive";
			// The hint is "<sid>.apk" and the file is saved where buildApkPath looks for it:
			// downloadDir/<sid>.apk.
			info.mHint = data.sid +".apk";
			info.mFileName = buildApkPath(data.sid);
			// Creates the directory and any missing parents, so the file path set above can be
			// written.
			new java.io.File(downloadDir).mkdirs();
			info.channelType = "game";
			info.appFinishReport = Statistics.buildStatisticsUrl(activity, data.finishReport);
			// The outer check passes true as its third argument. The listener's recheck passes
			// false there and adds the same info object if that recheck passes.
			if (DownloadManager.getInstance(activity).check(activity, true, true, 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (DownloadManager.getInstance(activity).check(activity, true, false, null, null, true)) {
								DownloadManager.getInstance(activity).addTask(info, downloadListener);
							}
						}
					}, null,  true)) {
				taskID = DownloadManager.getInstance(activity).addTask(info, downloadListener);
			} else {
				taskID = -1;
			}
		}
		return taskID;
	}
	
	public static long deleteTask2(Activity activity, int taskID) {
		return DownloadManager.getInstance(activity).deleteTask(taskID, true);
	}
	
	/**
	 * Returns null when activity is null, or when the manager instance is null.
	 */
	public static DownloadInfo getTask2(Activity activity, String sid) {
		DownloadInfo task = null;
		if (activity != null && DownloadManager.getInstance(activity) != null) {
			task = DownloadManager.getInstance(activity).getTask(sid);
		}
		return task;
	}
	
	public static String buildApkPath(String sid) {
		return downloadDir + "/" + sid + ".apk";
	}
	
	public static void deleteAllGameTasks(Activity activity) {
		DownloadManager.getInstance(activity).deleteAllTasks("game", true);
	}
	
	public static void setDownloadListener2(Activity activity, int taskID, IDownloadListener downloadListener) {
		DownloadManager.getInstance(activity).setDownloadListener(taskID, downloadListener);
	}
	
	public static ArrayList<DownloadInfo> getAllGameTasks(Activity activity) {
		return  DownloadManager.getInstance(activity).getAllTasks("game");
	}
	
	public static void pauseTask2(Activity activity, int taskID) {
		DownloadManager.getInstance(activity).pauseTask(taskID, true);
	}
	
	public static ArrayList<DownloadInfo> getFinishedGameTasks(Activity activity) {
		return  DownloadManager.getInstance(activity).getFinishedTasks("game");
	}
	
	/**
	 * When the activity is a PluginActivity, its private mActivity field is read by reflection, so
	 * the manager and its check run against the hosting ProxyActivity. If the reflection fails, an
	 * error is logged and the plugin activity itself is used.
	 */
	public static void resumeTask2(final Activity activity, final int taskID) {
		Activity context = activity;
		if (context instanceof PluginActivity) {
			try {
				Field activityField = PluginActivity.class.getDeclaredField("mActivity");
				activityField.setAccessible(true);
				context = (ProxyActivity)activityField.get(context);
			} catch (Exception e) {
				LogUtils.error("devuser: activity is not ProxyActivity");
			}
		}
		// A final copy is needed because context is reassigned above, and the anonymous listener
		// can only capture effectively final locals.
		final Activity dialogContext = context;
		if (DownloadManager.getInstance(context).check(context, true, true, 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (DownloadManager.getInstance(dialogContext).check(dialogContext, true, false, null, null, true)) {
							DownloadManager.getInstance(dialogContext).resumeTask(taskID);
						}
					}
				}, null, true)) {
			DownloadManager.getInstance(context).resumeTask(taskID);
		}
	}
	}
