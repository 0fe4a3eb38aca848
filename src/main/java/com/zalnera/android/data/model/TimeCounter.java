package com.zalnera.android.data.model;

import android.os.SystemClock;

/**
 * Counts the time (ms, on the elapsed-realtime clock) since it was started or last reset.
 */
public class TimeCounter {

	private long start;

	public TimeCounter(long start) {
		this.start = start;
	}

	/** The time counted so far. */
	public long getTime() {
		return SystemClock.elapsedRealtime() - start;
	}

	/** Starts counting again from now. */
	public void reset(boolean restart) {
		start = SystemClock.elapsedRealtime();
	}
}
