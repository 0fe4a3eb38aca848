/*
 * Lifecycle of a ChannelSubscriber, from IDLE through WAITING_CONNECT, LOGINING and LOGINED;
 * CLOSED is never left.
 */
package com.ixraren.messaging.client;

enum SubscriberState {
	IDLE,
	WAITING_CONNECT,
	LOGINING,
	LOGINED,
	CLOSED
}
