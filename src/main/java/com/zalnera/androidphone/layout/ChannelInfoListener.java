package com.zalnera.androidphone.layout;

import com.zalnera.player.MediaPlayer;
import com.zalnera.player.OnInfoListener;

/**
 * The engine's other news for the channel view: the video's size once known goes to the controller.
 */
class ChannelInfoListener implements OnInfoListener {
	final ChannelVideoView videoView;

	ChannelInfoListener(ChannelVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && videoView.controller != null) {
			videoView.controller.onSizeChanged(mp.getVideoWidth(), mp.getVideoHeight(), 0);
		}
		return false;
	}
}
