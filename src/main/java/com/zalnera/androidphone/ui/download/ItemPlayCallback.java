package com.zalnera.androidphone.ui.download;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.androidphone.ui.ms.dmc.FinishCallback;

/**
 * Plays the downloaded video on the phone once the device list has been closed without a device chosen.
 */
class ItemPlayCallback implements FinishCallback {
	final DownloadItemClickListener listener;
	private final DownloadInfo info;

	ItemPlayCallback(DownloadItemClickListener listener, DownloadInfo info) {
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void onFinished() {
		listener.startVideoPlayer(info);
	}
}
