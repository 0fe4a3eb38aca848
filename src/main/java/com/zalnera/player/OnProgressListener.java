package com.zalnera.player;

/** Told about twice a second while a video plays: position and duration in ms, buffered percent. */
public interface OnProgressListener {
	void onProgress(MediaPlayer mp, int position, int duration, int bufferPercent);
}
