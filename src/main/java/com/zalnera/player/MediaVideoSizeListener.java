/*
 * Passes each new video width and height from the player to the wrapper's onVideoSizeChanged,
 * without passing the player itself.
 */
package com.zalnera.player;

import android.ppmedia.MediaPlayer;

class MediaVideoSizeListener implements android.ppmedia.MediaPlayer.OnVideoSizeChangedListener {
	final PPTVMediaPlayer player;

	MediaVideoSizeListener(PPTVMediaPlayer pptvmediaplayer) {
		player = pptvmediaplayer;
	}

	public void onVideoSizeChanged(MediaPlayer mediaplayer, int videoWidth, int videoHeight) {
		player.onVideoSizeChanged(videoWidth, videoHeight);
	}
}
