/*
 * Toggles a short video in the download selection when its row is tapped, then pushes the updated
 * selection back into the adapter so that the checked rows redraw, and notifies the listener.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

class ShortVideoDownloadItemClickListener implements AdapterView.OnItemClickListener {
	final ShortVideoDownloadView shortVideoView;
	ShortVideoDownloadItemClickListener(ShortVideoDownloadView shortVideoView) {
		this.shortVideoView = shortVideoView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DownloadItem item = shortVideoView.downloadAdapter.getVideos().get(position);
		// Items that are already downloaded are not toggled, so tapping them does nothing.
		if (item != null&&!shortVideoView.downloadAdapter.isDownloaded(item)) {
			shortVideoView.selection.toggleItem(item);
			shortVideoView.downloadAdapter.setCheckedVideos(shortVideoView.selection.getSelectedItems());
			shortVideoView.listener.onChanged();
		}
	}
}
