/*
 * Manager lifecycle; SubscriberCallback drops failure, subscription, message and ready events once
 * the state is CLOSED.
 */
package com.ixraren.messaging.client;

enum ManagerState {
	IDLE,
	RUNNING,
	CLOSED
}
