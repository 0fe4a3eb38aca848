package com.zalnera.androidphone.layout;

import com.zalnera.android.util.LogUtils;

/**
 * Reports the address a stream is read from (only when ChannelVideoView.isPathReportEnabled()).
 */
class PathReportThread extends Thread {
	final ChannelVideoView videoView;
	private final String path;

	PathReportThread(ChannelVideoView videoView, String path) {
		this.videoView = videoView;
		this.path = path;
	}

	@Override
	public void run() {
		LogUtils.info("player path " + videoView.getSessionId() + ": " + path);
	}
}
