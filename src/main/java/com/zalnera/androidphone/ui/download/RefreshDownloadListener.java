/*
 * Per-task download listener that rebuilds the fragment's downloading list on delete, failure,
 * pause, progress, start and success events. On success, it also re-queries the finished-downloads
 * cursor, clears the downloading selection and asks DownloadListActivity to refresh storage.
 */
package com.zalnera.androidphone.ui.download;

import com.zalnera.android.download.extend.IDownloadListener;

class RefreshDownloadListener extends IDownloadListener.SimpleOnDownloadListener {
	
	final DownloadListFragment fragment;

	RefreshDownloadListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDelete(int taskId) {
		fragment.refreshTasks();
	}
	
	@Override
	public void onFailure(int taskId, int reason) {
		fragment.refreshTasks();
	}
	
	@Override
	public void onPause(int taskId) {
		fragment.refreshTasks();
	}
	
	/**
	 * Every progress update triggers a full refreshTasks reload, which also registers listeners
	 * again for every task.
	 */
	@Override
	public void onProgress(int taskId, float downloadedSize,
			float totalSize) {
		fragment.refreshTasks();
	}
	
	@Override
	public void onStart(int taskId) {
		fragment.refreshTasks();
	}
	
	@Override
	public void onSuccess(int taskId) {
		fragment.refreshTasks();
		
		if (fragment.downloadedCursor != null) {
			fragment.downloadedCursor.requery();
		}
		fragment.downloadingAdapter.unselectAll();
		
		if (fragment.getActivity() instanceof DownloadListActivity) {
			((DownloadListActivity) fragment.getActivity()).refreshStorage();
		}
	}
}
