package com.zalnera.androidphone.layout;

import java.util.TimerTask;

/**
 * Saves the watch record of what the player shows (channel, episode, position). Cloud play saves
 * no record when it stops, so it runs every few minutes while cloud play goes on, and once more
 * when the player is destroyed.
 */
class PlayHistoryTask extends TimerTask {
	final VideoPlayerFragment fragment;
	final ChannelVideoView videoView;

	PlayHistoryTask(VideoPlayerFragment fragment, ChannelVideoView videoView) {
		this.fragment = fragment;
		this.videoView = videoView;
	}

	@Override
	public void run() {
		if (videoView == null || videoView.getChannelInfo() == null || videoView.getVideo() == null) {
			return;
		}
		ChannelVideoView.saveHistory(videoView.getContext(), videoView.getChannelInfo(), videoView.getVideo(),
				videoView.getCurrentPosition(), videoView.getDuration());
	}
}
