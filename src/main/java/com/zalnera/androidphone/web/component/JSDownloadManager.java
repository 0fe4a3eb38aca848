package com.zalnera.androidphone.web.component;

import android.content.Context;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;

import java.util.ArrayList;

/**
 * The game downloads that web pages start and follow (DownloadComponent), kept by the app's download
 * engine under the type "game" and known to the pages by their app sid.
 */
public class JSDownloadManager {

	static final String TYPE = "game";

	/** Told whether a download was added, with its task id (below 0 when it was not). */
	public interface IAddDownloadListener {
		void onAddDownload(boolean success, long id);
	}

	public static DownloadInfo getTask(Context context, String appSid) {
		return DownloadManager.getInstance(context).getTask(appSid);
	}

	public static void addTask(Context context, DownloadInfo info, IAddDownloadListener listener) {
		long id = DownloadManager.getInstance(context).addTask(info, null);
		if (listener != null) {
			listener.onAddDownload(id >= 0, id);
		}
	}

	/** Deletes the task of the app and its file. */
	public static void deleteTask(Context context, String appSid) {
		DownloadInfo info = getTask(context, appSid);
		if (info != null) {
			DownloadManager.getInstance(context).deleteTask(info.mId, false);
		}
	}

	public static ArrayList<DownloadInfo> getAllTasks(Context context) {
		return DownloadManager.getInstance(context).getAllTasks(TYPE);
	}

	public static ArrayList<DownloadInfo> getFinishedTasks(Context context) {
		return DownloadManager.getInstance(context).getFinishedTasks(TYPE);
	}

	public static void pauseTask(Context context, int id) {
		DownloadManager.getInstance(context).pauseTask(id, true);
	}

	public static void resumeTask(Context context, int id) {
		DownloadManager.getInstance(context).resumeTask(id);
	}
}
