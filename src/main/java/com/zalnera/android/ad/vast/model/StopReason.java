package com.zalnera.android.ad.vast.model;

/**
 * Why the playing video stopped, as the ad reports send it (the code); the app names only the switch to another
 * episode.
 */
public enum StopReason {
	SWITCH_EPISODE(1);

	private final int code;

	StopReason(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
