/*
 * Times an interval on SystemClock.elapsedRealtime. start stamps startTime only once and bumps
 * startCount. stop sets duration to the elapsed time plus base and clears both. getDuration stops
 * a running watch before it reads.
 */
package com.zalnera.android.data.model;

import android.os.SystemClock;

public class DACWatch {
	long base = 0L;
	long startTime = 0L;
	long duration = 0L;
	
	public int startCount;

	public long getBase() {
		return base;
	}

	public long getDuration() {
		if (running) {
			stop(false);
		}
		return duration;
	}
	
	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	boolean succeed = false;
	boolean running = false;
	
	public void start() {
		running = true;
		if (startTime <= 0L) {
			startTime = SystemClock.elapsedRealtime();
			startCount++;
		}
	}

	public void stop(boolean succeed) {
		running = false;
		// With neither a start time nor a base, stop leaves duration and succeed unchanged.
		if (startTime > 0L || base > 0L) {
			this.succeed = succeed;
			if (startTime <= 0L) {
				duration = base;
			} else {
				duration = SystemClock.elapsedRealtime() - startTime + base;
			}
			startTime = 0L;
			base = 0L;
		}
	}
	

}
