/*
 * Callback that the download manager invokes once every task has paused. It logs the event and
 * re-enables both bulk buttons, which DownloadListFragment.onClick disabled before it called
 * pauseAllTasks.
 */
package com.zalnera.androidphone.ui.download;

import android.util.Log;

import com.zalnera.android.download.extend.IDownloadListener;

class AllPausedListener implements IDownloadListener.IAllPausedListener {
	
	final DownloadListFragment fragment;

	AllPausedListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAllPaused() {
		
		Log.v("download", "on pause all");
		fragment.pauseAllButton.setEnabled(true);
		fragment.startAllButton.setEnabled(true);
	}
}
