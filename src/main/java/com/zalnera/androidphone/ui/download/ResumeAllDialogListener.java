/*
 * Dialog button listener that re-runs DownloadHelper.check with its third flag set to false and no
 * listener. If the check passes, it resumes all download tasks. The which argument is not read, so
 * every button this listener is set on acts the same way.
 */
package com.zalnera.androidphone.ui.download;

import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;

class ResumeAllDialogListener implements DialogInterface.OnClickListener {
	
	final DownloadListFragment fragment;

	ResumeAllDialogListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (DownloadHelper.check(fragment.context, true, false, null, null, false)) {
			DownloadManager.getInstance(fragment.context).resumeAllTask(true);
		}
	}
}
