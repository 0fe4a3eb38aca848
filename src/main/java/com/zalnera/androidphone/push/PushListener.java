package com.zalnera.androidphone.push;

/**
 * Receives the in-house pushes that PushManager2 hands on (see PushManager2.handleLivePayload).
 */
public interface PushListener {
	void onMessage(PushType type, String data);
}
