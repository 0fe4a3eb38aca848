package com.zalnera.androidphone.layout;

/**
 * Shows the live channel's title (known once its play result came) on the controller.
 */
class LiveTitleRunnable implements Runnable {
	final ChannelVideoView videoView;

	LiveTitleRunnable(ChannelVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void run() {
		if (videoView.controller != null && videoView.getLiveItem() != null) {
			videoView.controller.setTitle(videoView.getLiveItem().getTitle());
		}
	}
}
