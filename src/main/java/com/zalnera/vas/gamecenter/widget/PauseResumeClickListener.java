/*
 * Pause or resume button for a running task. A tap reads the control value of the task captured at
 * the row's last refresh and asks GCDownloadManager to pause or resume that task id. The row's
 * context is cast to Activity.
 */
package com.zalnera.vas.gamecenter.widget;

import android.app.Activity;
import android.view.View;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.vas.gamecenter.GCDownloadManager;

class PauseResumeClickListener
	implements View.OnClickListener
{
	PauseResumeClickListener(GCGiftDownloadView view, DownloadInfo info)
	{
		this.owner = view;
		this.downloadInfo = info;
	}

	private final DownloadInfo downloadInfo;
	final GCGiftDownloadView owner;

	public void onClick(View view)
	{
		// Control 0 and 1 pause. 2, 4 and 6 resume. Any other value does nothing.
		switch (downloadInfo.mControl)
		{
		default:
			break;

		case 0: 
			GCDownloadManager.pauseTask2((Activity)owner.context, downloadInfo.mId);
			break;

		case 1: 
			GCDownloadManager.pauseTask2((Activity)owner.context, downloadInfo.mId);
			break;

		case 2: 
		case 4: 
		case 6:
			GCDownloadManager.resumeTask2((Activity)owner.context, downloadInfo.mId);
			break;
		}
	}
}
