/*
 * Routes download task events to its row. Each event except delete logs and calls refresh, which
 * redraws the button and progress from the task's current state.
 */
package com.zalnera.vas.gamecenter.widget;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.vas.gamecenter.utils.Logs;

class GiftDownloadListener
	implements IDownloadListener
{
	GiftDownloadListener(GCGiftDownloadView view)
	{
		this.owner = view;
	}

	final GCGiftDownloadView owner;

	/**
	 * Nothing happens here; the row keeps its last state until another refresh.
	 */
	public void onDelete(int downloadId)
	{
	}

	public void onFailure(int downloadId, int error)
	{
		Logs.logDebug((new StringBuilder("----------------->onFailure")).toString());
		this.owner.refresh(downloadId);
	}

	public void onPause(int downloadId)
	{
		Logs.logDebug((new StringBuilder("----------------->onPause")).toString());
		this.owner.refresh(downloadId);
	}

	/**
	 * The bar and text are recomputed from the task inside refresh, not from these arguments.
	 */
	public void onProgress(int downloadId, float progress, float max)
	{
		Logs.logDebug((new StringBuilder("----------------->onProgress:")).append(max).toString());
		this.owner.refresh(downloadId);
	}

	public void onStart(int downloadId)
	{
		Logs.logDebug((new StringBuilder("----------------->onStart")).toString());
		this.owner.refresh(downloadId);
	}

	public void onSuccess(int downloadId)
	{
		Logs.logDebug((new StringBuilder("----------------->onSuccess")).toString());
		this.owner.refresh(downloadId);
		// Set after refresh so that 100% replaces whatever percent refresh showed.
		this.owner.holder.progressText.setText((new StringBuilder(String.valueOf(100))).append("%").toString());
	}

	public void onTaskAdd(int downloadId)
	{
		Logs.logDebug((new StringBuilder("----------------->onTaskAdd")).toString());
		this.owner.refresh(downloadId);
	}
}
