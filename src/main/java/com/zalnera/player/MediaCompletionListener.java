/*
 * Forwards the player's completion event to the wrapper's onCompletion, then logs a warning-level
 * marker once the wrapper has handled it.
 */
package com.zalnera.player;

import android.ppmedia.MediaPlayer;

import com.zalnera.android.util.LogUtils;

class MediaCompletionListener implements android.ppmedia.MediaPlayer.OnCompletionListener {
	final PPTVMediaPlayer player;

	MediaCompletionListener(PPTVMediaPlayer pptvmediaplayer) {
		player = pptvmediaplayer;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		player.onCompletion();
		LogUtils.warn("OnCompletionListener");
	}
}
