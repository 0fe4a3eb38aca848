/*
 * Implements IDownloadInterface entirely in memory. Each added task and its listener go into two
 * tables under the same random int key, and delete calls remove from both. No download runs and no
 * listener is called. Most other control methods only log or do nothing. Every method that touches
 * the tables first requires a non-null context and otherwise returns -1, null or nothing.
 */
package com.zalnera.vas.gamecenter.example;

import android.content.Context;

import com.zalnera.android.download.extend.BaseNotificationHandler;
import com.zalnera.android.download.extend.IDownloadInterface;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.vas.gamecenter.utils.Logs;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

public class DownloadManager implements IDownloadInterface
{

	/**
	 * Set only by the one-argument setter below; the per-task overload leaves it unchanged.
	 */
	private BaseNotificationHandler notificationHandler;

	/**
	 * Both tables share one key per task, so any code that adds or removes a task must update
	 * both. Each Hashtable call is synchronized on its own, but two puts in a row are not atomic.
	 */
	private Hashtable<Integer, DownloadInfo> taskInfos;
	private Hashtable<Integer, IDownloadListener> listeners;
	
	private Context context;


	public void setNotificationHandler(
			BaseNotificationHandler notificationHandler)
	{
		this.notificationHandler = notificationHandler;
	}

	@Override
	public void setNotificationHandler(int taskId,
			BaseNotificationHandler notificationHandler)
	{
	}

	@Override
	public long addTask(DownloadInfo downloadInfo, IDownloadListener listener)
	{
		if (context==null)
		{
			return -1;
		}
		// The key can be any int, including negatives, and is not checked for repeats. A repeated
		// key overwrites the earlier task and listener in both tables.
		int key = new Random().nextInt();
		taskInfos.put(key, downloadInfo);
		listeners.put(key, listener);
		Logs.logInfo("任务添加成功");
		return key;
	}

	@Override
	public long addTask(String title, String url, IDownloadListener listener)
	{
		// A null or empty url fails with -1 before anything is built. A null title is accepted.
		if (url==null || "".equals(url))
		{
			return -1;
		}
		// Builds a DownloadInfo with only the uri and title set, then takes the same path as the
		// object overload, including its context check.
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.mUri = url;
		downloadInfo.mTitle = title;
		return addTask(downloadInfo, listener);
	}

	@Override
	public long deleteTask(int taskId, boolean ifSaveFile)
	{
		// Returns taskId on success even when no task used that key, and ifSaveFile has no effect.
		if (context==null || taskId<0)
		{
			return -1;
		}
		Logs.logInfo("删除成功");
		listeners.remove(taskId);
		taskInfos.remove(taskId);
		return taskId;
	}

	@Override
	public void deleteAllTasks(int[] taskIds)
	{
	}

	@Override
	public void deleteAllTasks(String type, boolean ifSaveFile)
	{
		if (context == null || type == null)
		{
			return;
		}
		// Clears every task whatever the type string says; type only has to be non-null, and
		// ifSaveFile has no effect.
		listeners.clear();
		taskInfos.clear();
		Logs.logInfo("全部删除成功");
	}

	@Override
	public void pauseTask(int taskId, boolean ifShowNotification)
	{
	}

	@Override
	public void pauseAllTasks(boolean ifPauseNow,
			com.zalnera.android.download.extend.IDownloadListener.IAllPausedListener listener)
	{
	}

	@Override
	public void pauseAllTasks(String type, boolean ifShowNotification)
	{
	}

	@Override
	public void resumeTask(int taskId)
	{
		// Only logs a message; no task or listener changes.
		if (context == null)
		{
			return;
		}
		Logs.logInfo("已重启该任务");
	}

	@Override
	public void resumeAllTask(boolean isPCDN)
	{
	}

	@Override
	public void resumeAllTask(String type)
	{
		// Like resumeTask, this only logs; the type argument has no effect.
		if (context == null)
		{
			return;
		}
		Logs.logInfo("已重启所有任务");
	}

	@Override
	public void setDownloadListener(int campaignId, IDownloadListener listener)
	{

	}

	@Override
	public ArrayList<DownloadInfo> getAllTasks(String type)
	{
		if (context == null)
		{
			return null;
		}
		// Returns a new list built from the current tasks, ignoring type, so later table changes
		// do not show up in it.
		return new ArrayList<DownloadInfo>(taskInfos.values());
	}

	@Override
	public int getDownloadCount(String type)
	{
		// Always returns 0, whatever tasks are stored.
		return 0;
	}

	@Override
	public ArrayList<DownloadInfo> getFinishedTasks(String type)
	{
		return new ArrayList<DownloadInfo>();
	}

	@Override
	public DownloadInfo getTask(int taskId)
	{
		if (context==null)
		{
			return null;
		}
		// Returns null both for an unknown id and when context is null, so callers cannot tell the
		// two apart.
		return taskInfos.get(taskId);
	}

	@Override
	public DownloadInfo getTask(String type)
	{
		return null;
	}


	@Override
	public void scanLocal()
	{
	}

}
