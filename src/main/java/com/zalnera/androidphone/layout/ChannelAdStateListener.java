package com.zalnera.androidphone.layout;

import com.zalnera.android.ad.listener.AdStateListener;

/**
 * Listens to the ad's state for the channel's player; the ad part's AdStateListener declares no callback yet,
 * so it only keeps the video view.
 */
class ChannelAdStateListener implements AdStateListener {

	final ChannelVideoView videoView;

	ChannelAdStateListener(ChannelVideoView videoView) {
		this.videoView = videoView;
	}
}
