package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class PPTVMediaPlayer$5 implements android.ppmedia.MediaPlayer.OnVideoSizeChangedListener {
	final PPTVMediaPlayer player;

	PPTVMediaPlayer$5(PPTVMediaPlayer pptvmediaplayer) {
		player = pptvmediaplayer;
	}

	/**
	 * Passes the new video width and height on. It is ignored when no listener is registered.
	 */
	public void onVideoSizeChanged(MediaPlayer mediaplayer, int videoWidth, int videoHeight) {
		player.onVideoSizeChanged(videoWidth, videoHeight);
	}
}
