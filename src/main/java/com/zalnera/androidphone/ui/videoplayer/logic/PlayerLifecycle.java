package com.zalnera.androidphone.ui.videoplayer.logic;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.zalnera.androidphone.layout.VideoPlayerFragment;

/**
 * Which player screen is in front (the last resumed and not paused since): only that one plays on after a resume.
 */
public class PlayerLifecycle {
	private static PlayerLifecycle instance;
	private static long lastBytes = -1;
	private static long lastTime;
	private VideoPlayerFragment current;

	public static synchronized PlayerLifecycle getInstance() {
		if (instance == null) {
			instance = new PlayerLifecycle();
		}
		return instance;
	}

	public void onFragmentResume(VideoPlayerFragment fragment) {
		current = fragment;
	}

	public void onFragmentPause(VideoPlayerFragment fragment) {
		if (current == fragment) {
			current = null;
		}
	}

	public VideoPlayerFragment getCurrentFragment() {
		return current;
	}

	/** A player may go on playing when it is in front (or no player is). */
	public boolean canResume(VideoPlayerFragment fragment) {
		return current == null || current == fragment;
	}

	/**
	 * The speed (bytes/s) the app receives data at since the last call, while a stream of format dspName plays
	 * ("format=m3u8" live, "format=mp4" on demand); null with no stream or on the first call.
	 */
	public static synchronized String getBufferSpeed(String dspName, Context context) {
		if (dspName == null) {
			return null;
		}
		long bytes = TrafficStats.getUidRxBytes(Process.myUid());
		long now = SystemClock.elapsedRealtime();
		String speed = null;
		if (lastBytes >= 0 && bytes >= lastBytes && now > lastTime) {
			speed = String.valueOf((bytes - lastBytes) * 1000 / (now - lastTime));
		}
		lastBytes = bytes;
		lastTime = now;
		return speed;
	}
}
