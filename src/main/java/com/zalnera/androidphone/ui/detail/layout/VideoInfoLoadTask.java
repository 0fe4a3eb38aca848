/*
 * Fetches the detail PlayerState for one download item's vid through DetailDataSource. A non-null
 * result is sent to the owner's handler with code 0, the code that DownloadHandler appends to
 * cachedItems. Sending through the handler hands the result to the handler's thread, wherever this
 * task runs. A null result is dropped.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.androidphone.ui.detail.orientation.DetailDataSource;

class VideoInfoLoadTask implements Runnable{

	private final DownloadItem video;
	final DetailDownloadView owner;

	VideoInfoLoadTask(DetailDownloadView owner, DownloadItem video){
		this.owner = owner;
		this.video = video;
	}

	@Override
	public void run() {
		DetailDataSource dataSource = new DetailDataSource();
		PlayerState detailResult = dataSource.getChannelDetail(this.owner.getContext(), String.valueOf(this.video.getVid()));
		if(detailResult != null) this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, detailResult));
	}

}
