package com.zalnera.android.download.task;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * App and game (apk) downloads for the recommendation, promotion, widget and update screens, over the download
 * engine: add, look up, and open a finished one (install it, or launch it once installed).
 */
public class DownloadTaskManager {

	/** The app task whose title is name (or, failing that, whose app id is name). */
	public static DownloadInfo getDownloadInfo(Context context, String name) {
		for (DownloadInfo info : apkTasks(context)) {
			if (TextUtils.equals(name, info.mTitle) || TextUtils.equals(name, info.appSid)) {
				return info;
			}
		}
		return null;
	}

	/** The app task that downloads url. */
	public static DownloadInfo findTask(Context context, String url) {
		for (DownloadInfo info : apkTasks(context)) {
			if (!TextUtils.isEmpty(url) && url.equals(info.mUri)) {
				return info;
			}
		}
		return null;
	}

	private static ArrayList<DownloadInfo> apkTasks(Context context) {
		DownloadManager dm = DownloadManager.getInstance(context);
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>(dm.getAllTasks(null));
		list.addAll(dm.getFinishedTasks(null));
		ArrayList<DownloadInfo> apks = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : list) {
			if (DownloadRequestBuilder.APK.equals(info.mMimeType)) {
				apks.add(info);
			}
		}
		return apks;
	}

	public static long enqueue(Context context, DownloadRequestBuilder request) {
		return enqueue(context, request.build(), request.listener);
	}

	public static long enqueue(Context context, DownloadInfo info) {
		return enqueue(context, info, null);
	}

	/** Adds the task when the network rules allow a download now (no dialog: these are one-tap downloads). */
	private static long enqueue(Context context, DownloadInfo info, com.zalnera.android.download.extend.IDownloadListener l) {
		if (!DownloadHelper.check(context, true, false, null, null, true)) {
			return -1;
		}
		return DownloadManager.getInstance(context).addTask(info, l);
	}

	public static long addDownload(Context context, AppDownloadItem item) {
		return enqueue(context, new DownloadRequestBuilder().setItem(item));
	}

	public static long addTask(Context context, AppDownloadItem item) {
		return addDownload(context, item);
	}

	public static long startDownload(Context context, AppDownloadItem item) {
		return addDownload(context, item);
	}

	/**
	 * A command on a task, coded as its callers send it: on a finished apk every code opens it (install, or
	 * launch when installed; the code names the screen it came from, for the statistics); on an unfinished task it
	 * resumes the download.
	 */
	public static void setControl(Context context, int id, String code) {
		DownloadInfo info = DownloadManager.getInstance(context).getTask(id);
		if (info == null) {
			return;
		}
		if (info.mControl == DownloadInfo.CONTROL_FINISH) {
			sendStat(context, "open" + code, info.channelType, info.mTitle);
			open(context, info);
		} else {
			DownloadManager.getInstance(context).resumeTask(id);
		}
	}

	public static void controlDownload(Context context, int id, String code) {
		setControl(context, id, code);
	}

	/** Opens a finished task (see setControl); false when its file is gone. */
	public static boolean resumeDownload(Context context, int id, int position) {
		DownloadInfo info = DownloadManager.getInstance(context).getTask(id);
		if (info == null || info.mFileName == null || !new File(info.mFileName).exists()) {
			return false;
		}
		open(context, info);
		return true;
	}

	private static void open(Context context, DownloadInfo info) {
		if (!TextUtils.isEmpty(info.appPackage) && isAppInstalled(context, info.appPackage)) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(info.appPackage);
			if (launch != null) {
				context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return;
			}
		}
		installApk(context, info.mId, info.appFinishReport);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Hands the task's apk to the system installer. */
	public static void installApk(Context context, int id, String statsUrl) {
		DownloadInfo info = DownloadManager.getInstance(context).getTask(id);
		if (info == null || info.mFileName == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.fromFile(new File(info.mFileName)), DownloadRequestBuilder.APK)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtils.error("no installer: " + e);
		}
	}

	public static void sendStat(Context context, String action, String channelType, String name) {
		AccountManager.reportEvent(context, "app_" + action, channelType + "_" + name);
	}

	/** The recommended apps shown (ids joined by commas) or clicked in one channel. */
	public static void reportEvent(Context context, String action, String channelId, String ids) {
		AccountManager.reportEvent(context, "app_recommend_" + action, channelId + ":" + ids);
	}
}
