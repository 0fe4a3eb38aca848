/*
 * Dialog button handler that queues a download: on click it runs the shared DownloadManager check
 * with the adapter's context, and only if that check returns true does it add the DownloadInfo as
 * a task with the given listener.
 */
package com.zalnera.androidphone.ui.search;

import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;

class DownloadConfirmClickListener implements DialogInterface.OnClickListener {

	final SearchResultListAdapter adapter;
	private final DownloadInfo info;
	private final IDownloadListener listener;

	DownloadConfirmClickListener(SearchResultListAdapter adapter,
			DownloadInfo info, IDownloadListener listener) {
		this.adapter = adapter;
		this.info = info;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is never read, so every button that reaches this listener starts the
		// same check.
		if (DownloadManager.getInstance(adapter.context).check(adapter.context, true, false, null, null, true)) {
			DownloadManager.getInstance(adapter.context).addTask(info, listener);
		}
	}
}
