/*
 * Events a ChannelSubscriber reports upward: login success, unsubscribe acks, incoming pushes,
 * failure and orderly end.
 */
package com.ixraren.messaging.client;

interface ChannelListener {
	void onOpened();
	void onSubscribed(String topic, String sender, int code);
	void onMessage(boolean encrypted, String topic, String sender, byte[] payload);
	void onFailed(int code);
	void onReady();
}
