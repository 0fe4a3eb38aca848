package com.zalnera.androidphone.layout;

import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.vas.gamecenter.R;

/**
 * Tells, on the main thread, that the live video plays over the mobile network.
 */
class LiveMobileNoticeRunnable implements Runnable {
	final ChannelVideoView videoView;

	LiveMobileNoticeRunnable(ChannelVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void run() {
		PlayerToast.show(videoView.getContext().getString(R.string.player_mobile_live), videoView.getContext());
	}
}
