package com.zalnera.androidphone.layout;

import com.zalnera.android.ad.listener.AdPlayListener;

/**
 * Listens to the front (pre-roll) ad for the channel's player; the ad part's AdPlayListener declares no callback yet,
 * so it only keeps the video view.
 */
class FrontAdPlayListener implements AdPlayListener {

	final ChannelVideoView videoView;

	FrontAdPlayListener(ChannelVideoView videoView) {
		this.videoView = videoView;
	}
}
