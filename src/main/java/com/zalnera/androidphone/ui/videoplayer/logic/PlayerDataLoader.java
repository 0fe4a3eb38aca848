package com.zalnera.androidphone.ui.videoplayer.logic;

import android.content.Context;
import android.os.SystemClock;

/**
 * Watches the stalls of the playing video: after STALLS stalls within WINDOW_MS (or one longer than LONG_MS) it tells
 * its callback once (the screen then offers to report the stutter); reset() after the report starts over.
 */
public class PlayerDataLoader {
	static final int STALLS = 3;
	static final long WINDOW_MS = 60 * 1000;
	static final long LONG_MS = 10 * 1000;
	private final PlayerEventCallback callback;
	private final long[] stalls = new long[STALLS];
	private int count;
	private long stallStart;
	private boolean told;

	public PlayerDataLoader(Context context, PlayerEventCallback callback) {
		this.callback = callback;
	}

	/** The video stalls (buffering starts). */
	public void pause() {
		stallStart = SystemClock.elapsedRealtime();
		stalls[count++ % STALLS] = stallStart;
		if (count >= STALLS && stallStart - stalls[count % STALLS] <= WINDOW_MS) {
			tell();
		}
	}

	/** The video goes on (buffering ended). */
	public void resume() {
		if (stallStart > 0 && SystemClock.elapsedRealtime() - stallStart >= LONG_MS) {
			tell();
		}
		stallStart = 0;
	}

	private void tell() {
		if (!told) {
			told = true;
			callback.onPlayerEvent();
		}
	}

	/** The video stopped. */
	public void stop() {
		stallStart = 0;
	}

	public void reset() {
		count = 0;
		stallStart = 0;
		told = false;
	}
}
