package com.zalnera.android.data.model.player;

/**
 * Snapshot of player position and flags; both flags default to false.
 */
public class PlayerState extends PlayerResult{
	private long position;
	/**
	 * Null until setStream is called, so getStream can return null.
	 */
	private PlaybackStats stream;
	private boolean playing;
	private boolean buffering;
	
	public void setPosition(long position) {
		this.position = position;
	}

	public void setStream(PlaybackStats stream) {
		this.stream = stream;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setBuffering(boolean buffering) {
		this.buffering = buffering;
	}

	public boolean isBuffering() {
		return buffering;
	}

	public PlaybackStats getStream() {
		return stream;
	}

}
