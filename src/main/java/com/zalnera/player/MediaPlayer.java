package com.zalnera.player;

/**
 * The playing engine as the player's listeners see it.
 */
public interface MediaPlayer {
	int MEDIA_INFO_BUFFERING_START = 701;
	int MEDIA_INFO_BUFFERING_END = 702;

	void start();

	void pause();

	void seekTo(int msec);

	int getCurrentPosition();

	int getDuration();

	boolean isPlaying();

	int getVideoWidth();

	int getVideoHeight();

	void release();
}
