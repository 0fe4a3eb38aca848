/*
 * Toggles a variety episode in the download selection when its row is tapped, then pushes the
 * updated selection back into the adapter so that the checked rows redraw, and notifies the
 * listener.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.model.DownloadItem;

class VarietyDownloadItemClickListener implements AdapterView.OnItemClickListener {
	final VarietyDownloadView varietyView;
	VarietyDownloadItemClickListener(VarietyDownloadView varietyView) {
		this.varietyView = varietyView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DownloadItem item = varietyView.downloadAdapter.getVideos().get(position);
		// Items that are already downloaded are not toggled, so tapping them does nothing.
		if (item != null&&!varietyView.downloadAdapter.isDownloaded(item)) {
			varietyView.selection.toggleItem(item);
			varietyView.downloadAdapter.setCheckedVideos(varietyView.selection.getSelectedItems());
			varietyView.listener.onChanged();
		}
	}
}
