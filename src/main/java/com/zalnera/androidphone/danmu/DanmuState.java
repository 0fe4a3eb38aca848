package com.zalnera.androidphone.danmu;

/** Bullet comments of the playing video: shown, hidden by the user, or not offered for it. */
public enum DanmuState {
	ON, OFF, DISABLE
}
