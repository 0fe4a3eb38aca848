package com.zalnera.androidphone.ui.videoplayer.logic;

import android.os.SystemClock;

/**
 * The times of one play, for the play report: from the start (total), without the stalls (play time), in seconds.
 * A stall shorter than minStallMs is not counted.
 */
public class ProgressTimer {
	private final long minStallMs;
	private long startTime = SystemClock.elapsedRealtime();
	private long stallStart;
	private long stalled;
	/** The player's played seconds and buffered ms when this play began (the report counts from them). */
	public int startPlayedSeconds;
	public long startPlayedMillis;
	public long prepareStartTime;
	public long prepareEndTime;

	public ProgressTimer(long minStallMs) {
		this.minStallMs = minStallMs;
	}

	public void startBuffering() {
		if (stallStart == 0) {
			stallStart = SystemClock.elapsedRealtime();
		}
	}

	public void endBuffering() {
		if (stallStart != 0) {
			long stall = SystemClock.elapsedRealtime() - stallStart;
			if (stall >= minStallMs) {
				stalled += stall;
			}
			stallStart = 0;
		}
	}

	public long getTotalTime() {
		return (SystemClock.elapsedRealtime() - startTime) / 1000;
	}

	public long getPlayTime() {
		return Math.max(0, SystemClock.elapsedRealtime() - startTime - stalled) / 1000;
	}

	public void reset() {
		startTime = SystemClock.elapsedRealtime();
		stallStart = 0;
		stalled = 0;
		startPlayedSeconds = 0;
		startPlayedMillis = 0;
		prepareStartTime = 0;
		prepareEndTime = 0;
	}
}
