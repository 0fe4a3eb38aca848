package com.zalnera.android.ad.vast.model;

/**
 * Why an ad was closed before its end, as the ad reports send it (the value); the app names only the back button.
 */
public enum VastCloseReason {
	BACK_BTN_PRESSED(1);

	private final int value;

	VastCloseReason(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
