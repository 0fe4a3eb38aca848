/*
 * Runs from the download prompt that startDownload passes to DownloadHelper.check. It repeats the
 * check with the second flag false and no listener, and calls owner.toggleDownload only if that
 * check passes.
 */
package com.zalnera.androidphone.ui.detail.views;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

	final BasePlaySelectView owner;
	
	private final Video video;
	private final BaseAdapter adapter;

	DownloadConfirmListener(BasePlaySelectView owner, Video video, BaseAdapter adapter) {
		this.owner = owner;
		this.video = video;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (DownloadHelper.check(
				owner.getContext(),
				true,
				false,
				null,
				null,
				owner.channelInfo.isVirtualChannel())) {
			
			owner.toggleDownload(video, adapter);
		}
	}

}
