package com.zalnera.android.download.extend;

import com.zalnera.android.download.provider.DownloadInfo;

import java.util.ArrayList;

/**
 * What a download manager offers. type is a channel type ("video", "game", ...); ifSaveFile keeps the file of a
 * deleted task on disk.
 */
public interface IDownloadInterface {
	void setNotificationHandler(int taskId, BaseNotificationHandler notificationHandler);

	long addTask(DownloadInfo downloadInfo, IDownloadListener listener);

	long addTask(String title, String url, IDownloadListener listener);

	long deleteTask(int taskId, boolean ifSaveFile);

	void deleteAllTasks(int[] taskIds);

	void deleteAllTasks(String type, boolean ifSaveFile);

	void pauseTask(int taskId, boolean ifShowNotification);

	void pauseAllTasks(boolean ifPauseNow, IDownloadListener.IAllPausedListener listener);

	void pauseAllTasks(String type, boolean ifShowNotification);

	void resumeTask(int taskId);

	void resumeAllTask(boolean isPCDN);

	void resumeAllTask(String type);

	void setDownloadListener(int taskId, IDownloadListener listener);

	ArrayList<DownloadInfo> getAllTasks(String type);

	int getDownloadCount(String type);

	ArrayList<DownloadInfo> getFinishedTasks(String type);

	DownloadInfo getTask(int taskId);

	/** The task of the app with this sid. */
	DownloadInfo getTask(String appSid);

	void scanLocal();
}
