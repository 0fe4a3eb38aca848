/*
 * Click handler that opens VideoPlayerFragmentActivity for a task that is still downloading. It
 * starts the activity from the adapter's context and passes a reduced copy of the task as an
 * extra.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.VideoPlayerFragmentActivity;

class DownloadingPlayClickListener implements View.OnClickListener {
	
	final DownloadingListAdapter adapter;
	private final DownloadInfo info;

	DownloadingPlayClickListener(DownloadingListAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		// The new DownloadInfo copies only these fields: the id, the titles, the channel and video
		// fields, the played flag, the URI and the file name. The player receives this subset
		// under "videoPlayer_DownloadInfo", not the full task.
		DownloadInfo item = new DownloadInfo();
		item.mId = this.info.mId;
		item.mTitle = this.info.mTitle;
		item.channelVid = this.info.channelVid;
		item.channelName = this.info.channelName;
		item.channelVt = this.info.channelVt;
		item.channelType = this.info.channelType;
		item.videoId = this.info.videoId;
		item.videoTitle = this.info.videoTitle;
		item.isPlayed = this.info.isPlayed;
		item.mUri = this.info.mUri;
		item.mFileName = this.info.mFileName;
		
		Intent intent = new Intent(this.adapter.context,
				VideoPlayerFragmentActivity.class);
		intent.putExtra("videoPlayer_DownloadInfo", item);
		intent.putExtra("view_from", 45);
		this.adapter.context.startActivity(intent);
	}
	
}
