package com.zalnera.androidphone.layout;

import com.zalnera.player.MediaPlayer;
import com.zalnera.player.OnProgressListener;

/**
 * The play position for the controller, and the play time for the statistics.
 */
class ChannelProgressListener implements OnProgressListener {
	final ChannelVideoView videoView;

	ChannelProgressListener(ChannelVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onProgress(MediaPlayer mp, int position, int duration, int bufferPercent) {
		if (videoView.controller != null && !videoView.isAdPlaying()) {
			videoView.controller.updateProgress(videoView.getCurrentPosition(), videoView.getDuration());
		}
		if (videoView.dacHelper != null && videoView.dacHelper.playTimer != null) {
			videoView.dacHelper.playTime = videoView.dacHelper.playTimer.getTime();
		}
	}
}
