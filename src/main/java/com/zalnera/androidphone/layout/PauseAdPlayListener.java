package com.zalnera.androidphone.layout;

import com.zalnera.android.ad.listener.AdPlayListener;

/**
 * Listens to the pause ad for the channel's player; the ad part's AdPlayListener declares no callback yet,
 * so it only keeps the video view.
 */
class PauseAdPlayListener implements AdPlayListener {

	final ChannelVideoView videoView;

	PauseAdPlayListener(ChannelVideoView videoView) {
		this.videoView = videoView;
	}
}
