/*
 * Playback operations that the gesture view calls into: position and duration queries, seeking and
 * skipping, loading and play-button state, volume display, lock state, and toggles for playback
 * and control visibility.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

/**
 * Playback operations driven by the gesture view.
 */
public interface PlayerControlCallbacks {
	public int getDuration();
	public void seekTo(int pos);
	public void setSeekTime(int target, int total);
	public void setPlayMode(int mode, boolean background);
	public void setLoading(boolean loading);
	public void hideControls();
	public void showVolumeLevel(int volume);
	public void setPlayButtonState(boolean isPlaying);
	public void skipSeconds(int seconds);
	public boolean isLocked();
	public void togglePlayback();
	public void toggleControls();
	public int  getBufferedPercent();
	public int  getCurrentPosition();
	public void stopPlayback();
	public boolean isPlaying();
}
