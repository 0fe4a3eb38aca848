/*
 * Runs when the user confirms the dialog raised by DownloadHelper.check from the episode click. It
 * checks again with the third argument false and no listener. If that passes, it toggles the
 * download for the stored video using the click listener's view and adapter.
 */
package com.zalnera.androidphone.ui.download.series;

import android.content.DialogInterface;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadHelper;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final BasePlaySelectView$DownLoadClickListener listener;
    
    private final Video video;

    DownloadConfirmListener(BasePlaySelectView$DownLoadClickListener listener, Video video) {
		this.listener = listener;
		this.video = video;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(DownloadHelper.check(listener.view.getContext(), true, false, null, null, listener.view.channel.isVirtual())) {
			listener.view.toggleDownload(video, listener.adapter);
		}
	}
}
