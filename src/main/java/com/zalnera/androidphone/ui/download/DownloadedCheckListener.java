/*
 * Checkbox listener for one downloaded row. It holds that row's id, channel id, path and mime
 * type, all captured at construction, and forwards them with the new checked state to
 * DownloadedListAdapter.onItemChecked. Unlike DownloadedCheckChangeListener, it reads no cursor.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CompoundButton;

class DownloadedCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final DownloadedListAdapter adapter;
	private final long id;
	private final long channelId;
	private final String path;
	private final String mimeType;

	DownloadedCheckListener(DownloadedListAdapter adapter, long id, long channelId, String path, String mimeType) {
		this.adapter = adapter;
		this.id = id;
		this.channelId = channelId;
		this.path = path;
		this.mimeType = mimeType;
	}
	
	@Override
	public void onCheckedChanged(
			CompoundButton buttonView,
			boolean isChecked) {
		this.adapter.onItemChecked(this.id, this.channelId, this.path, this.mimeType, isChecked);
	}
	
}
