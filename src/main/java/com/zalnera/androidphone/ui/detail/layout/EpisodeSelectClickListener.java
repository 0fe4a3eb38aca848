/*
 * Starts downloads for the episodes picked in a DetailDownloadView. The VideoDownloader is created
 * on the first click and reused after that. Without a selection view, or with no picked items, the
 * click returns early. Otherwise startDownload receives the album, items, adapter, selectMode and
 * cachedItems, and the selection view is then hidden and its state refreshed.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.androidphone.ui.detail.layout.select.VideoDownloader;

import java.util.List;

class EpisodeSelectClickListener implements View.OnClickListener {

	final DetailDownloadView owner;

	EpisodeSelectClickListener(DetailDownloadView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(this.owner.selectView == null) return;
		if(this.owner.selectHelper == null) this.owner.selectHelper = new VideoDownloader(this.owner.context);
		List<DownloadItem> selectedItems = this.owner.selectView.getVideos();
		if(selectedItems == null || selectedItems.size() == 0) return;
		this.owner.selectHelper.startDownload(this.owner.album, selectedItems, this.owner.selectView.getAdapter(), this.owner.selectMode, this.owner.cachedItems);
		this.owner.selectView.hide();
		this.owner.updateSelectState();
	}

}
