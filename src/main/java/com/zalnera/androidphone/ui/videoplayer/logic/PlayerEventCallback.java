package com.zalnera.androidphone.ui.videoplayer.logic;

/** Told when the video stalls too often (PlayerDataLoader). */
public interface PlayerEventCallback {
	void onPlayerEvent();
}
