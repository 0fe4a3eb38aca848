/*
 * Checkbox listener bound to one DownloadInfo. Each check change passes that task and the new
 * state to DownloadingListAdapter.onItemChecked, so the selection follows the task object rather
 * than a list position.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CompoundButton;

import com.zalnera.android.download.provider.DownloadInfo;

class DownloadingCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	
	final DownloadingListAdapter adapter;
	private final DownloadInfo info;

	DownloadingCheckListener(DownloadingListAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	@Override
	public void onCheckedChanged(
			CompoundButton buttonView,
			boolean isChecked) {
		this.adapter.onItemChecked(this.info, isChecked);
	}
	
}
