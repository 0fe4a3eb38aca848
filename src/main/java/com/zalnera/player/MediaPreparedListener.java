/*
 * Forwards the end of the asynchronous preparation started in setDataSource to the wrapper's
 * onPrepared, then logs a warning-level marker.
 */
package com.zalnera.player;

import android.ppmedia.MediaPlayer;

import com.zalnera.android.util.LogUtils;

class MediaPreparedListener implements android.ppmedia.MediaPlayer.OnPreparedListener {
	final PPTVMediaPlayer player;

	MediaPreparedListener(PPTVMediaPlayer pptvmediaplayer) {
		player = pptvmediaplayer;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		player.onPrepared();
		LogUtils.warn("OnPreparedListener");
	}
}
