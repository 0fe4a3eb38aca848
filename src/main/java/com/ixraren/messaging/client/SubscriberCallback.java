/*
 * Routes one ChannelSubscriber's events to the manager and its ClientCallback. Under the manager's
 * lock it drops events once the manager is CLOSED or the subscriber is not an active handle, and
 * the user callback runs after the lock is released. Ending events of a non-primary subscriber
 * only detach it, while the primary's end calls closeAllHandles, raises the retry delay and
 * reports an error or a disconnect.
 */
package com.ixraren.messaging.client;

class SubscriberCallback implements ChannelListener {
	/**
	 * Not set by the constructor; it must refer to the subscriber whose events arrive here, since
	 * every check compares against it.
	 */
	ChannelSubscriber subscriber;
	final MessageClientImpl manager;

	SubscriberCallback(MessageClientImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onOpened() {
		synchronized (manager) {
			// Only the primary handle's login counts as connected, and only it resets the retry
			// delay to 0.
			if (subscriber != manager.primaryHandle) return;
			manager.retryDelay = 0;
		}
		manager.listener.onConnected();
	}

	@Override
	public void onFailed(int code) {
		synchronized (manager) {
			if (manager.state == ManagerState.CLOSED) return;
			if (!manager.isActiveHandle(subscriber)) return;
			if (subscriber != manager.primaryHandle) {
				manager.detachHandle(subscriber);
				return;
			}
			manager.closeAllHandles();
			manager.increaseRetryDelay();
		}
		manager.listener.onError(ConnectReturnCode.fromCode(code));
	}

	@Override
	public void onSubscribed(String topic, String host, int port) {
		synchronized (manager) {
			if (manager.state == ManagerState.CLOSED) return;
			if (!manager.isActiveHandle(subscriber)) return;
			if (manager.subscribedTopics.containsKey(topic)) {
				final ChannelSubscriber newSubscriber = manager.getHandle(host, port);
				manager.subscribedTopics.put(topic, newSubscriber);
				newSubscriber.subscribe(topic);
			}
		}
	}

	@Override
	public void onMessage(boolean encrypted, String topic, String sender, byte[] payload) {
		synchronized (manager) {
			if (manager.state == ManagerState.CLOSED) return;
			if (!manager.isActiveHandle(subscriber)) return;
		}
		manager.listener.onMessage2(encrypted, topic, sender, payload);
	}

	@Override
	public void onReady() {
		final boolean connected;
		synchronized (manager) {
			if (manager.state == ManagerState.CLOSED) return;
			if (!manager.isActiveHandle(subscriber)) return;
			// Read before closeAllHandles so the choice between onDisconnected and onError
			// reflects the state before this shutdown.
			connected = manager.isConnected();
			if (subscriber != manager.primaryHandle) {
				manager.detachHandle(subscriber);
				return;
			}
			manager.closeAllHandles();
			manager.increaseRetryDelay();
		}
		if (connected) {
			manager.listener.onDisconnected();
		}
		else {
			manager.listener.onError(ConnectReturnCode.ServerUnavailable);
		}
	}
}
