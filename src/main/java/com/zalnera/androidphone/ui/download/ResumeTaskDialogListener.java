/*
 * Dialog button listener for a single task, the fallback that handleTaskClick hands to its first
 * check. It re-runs DownloadHelper.check with its third flag set to false, no listener, and the
 * task's virtual flag (mime type "video/virtual"). If the check passes, it resumes that task by
 * id.
 */
package com.zalnera.androidphone.ui.download;

import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;

class ResumeTaskDialogListener implements DialogInterface.OnClickListener {
	
	final DownloadListFragment fragment;
	private final DownloadInfo info;

	ResumeTaskDialogListener(DownloadListFragment fragment, DownloadInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (DownloadHelper.check(fragment.context, true, false, null, null, "video/virtual".equals(info.mMimeType))) {
			DownloadManager.getInstance(fragment.context).resumeTask(info.mId);
		}
	}
}
