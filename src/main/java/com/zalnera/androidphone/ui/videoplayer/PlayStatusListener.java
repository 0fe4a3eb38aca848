package com.zalnera.androidphone.ui.videoplayer;

/**
 * The play state of a video view, as its screen hears it. States: 0 load, 3 open, 4 prepared/playing, 5 ended,
 * 7 started, 8 paused, 10 stopped, 701/702 buffering start/end.
 */
public interface PlayStatusListener {
	void onStateChanged(int state);

	/** The play failed: type 1 address, 2 player, 3 play service; what/extra as the engine gave them. */
	void setErrorState(int type, int what, int extra);

	/** Nothing can be played (no episode, the episode has not begun). */
	void onNoVideo();

	/** A seek to percent of the duration. */
	void onSeek(int percent);
}
