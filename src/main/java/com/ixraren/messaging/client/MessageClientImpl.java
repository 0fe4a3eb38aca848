/*
 * Implements the client on a ConnectionManager: one primary ChannelSubscriber on the primary
 * connection publishes and carries subscriptions, while getHandle can open extra handles on other
 * server addresses. subscribe, unsubscribe and close only post tasks to the primary connection's
 * worker, so they take effect later and in posting order; publish and isConnected act at once
 * under this object's monitor. subscribedTopics remembers each topic with its carrying handle, so
 * a rebuilt primary handle can resubscribe them. start succeeds once, moving state from IDLE to
 * RUNNING, and doClose sets CLOSED, after which the primary-building and subscription methods
 * return without effect.
 */
package com.ixraren.messaging.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

class MessageClientImpl implements MessageClient {
	private final ConnectionManager connectionManager;
	private String clientId;
	private String userName;
	private String password;
	private boolean cleanSession;

	final ClientCallback listener;
	/**
	 * Non-primary connections keyed "host#port"; the primary connection is never stored here.
	 */
	private final Map<String, ServerConnection> connections;
	private final Map<String, ChannelSubscriber> handles;
	/**
	 * Each subscribed topic with the handle carrying it, or null while no handle exists.
	 */
	final Map<String, ChannelSubscriber> subscribedTopics;
	ChannelSubscriber primaryHandle;
	/**
	 * Kept as one instance so doClose removes exactly the object start added.
	 */
	private final Runnable keepAliveTask;
	ManagerState state;
	long retryDelay;
	/**
	 * Stays 0 until the first primary handle is built, which makes the first check due at once.
	 */
	private long lastCreateTime;

	public MessageClientImpl(ConnectionManager connectionManager, ClientCallback listener) {
		this.state = ManagerState.IDLE;
		this.subscribedTopics = new HashMap<String, ChannelSubscriber>();
		this.connections = new HashMap<String, ServerConnection>();
		this.handles = new HashMap<String, ChannelSubscriber>();
		this.keepAliveTask = new CreatePrimaryIfDueTask(this);
		this.connectionManager = connectionManager;
		this.listener = listener;
	}

	/**
	 * Uses the manager's primary connection when host and port match its address; otherwise it
	 * returns one cached under "host#port" or fetches and caches a new one. Example: host a, port
	 * 80 uses key a#80.
	 */
	private ServerConnection getConnection(String host, int port) {
		ServerConnection conn;
		String key = host + "#" + port;

		conn = this.connections.get(key);
		if (conn == null) {
			if (host.equals(this.connectionManager.getPrimaryConnection().getHost())
					&& port == this.connectionManager.getPrimaryConnection().getPort()) {
				conn = this.connectionManager.getPrimaryConnection();
			} else {
				conn = this.connectionManager.getConnection(host, port);
				this.connections.put(key, conn);
			}
		}
		return conn;
	}

	/**
	 * Closes the handle, moves each topic it carried onto the primary handle and subscribes it
	 * there, then drops the handle from the cache.
	 */
	void detachHandle(ChannelSubscriber handle) {
		Iterator<Entry<String, ChannelSubscriber>> it = this.subscribedTopics.entrySet().iterator();
		handle.close();
		while (it.hasNext()) {
			Entry<String, ChannelSubscriber> entry = it.next();
			if (entry.getValue() == handle) {
				entry.setValue(this.primaryHandle);
				this.primaryHandle.subscribe(entry.getKey());
			}
		}
		this.handles.values().remove(handle);
	}

	/**
	 * All deferred work runs on the primary connection's worker thread, in the order posted.
	 */
	private void postTask(Runnable task) {
		this.connectionManager.getPrimaryConnection().queueTask(task);
	}

	/**
	 * Works like getConnection for handles: the primary address yields primaryHandle, otherwise a
	 * cached handle or a newly opened one. The callback is linked to its subscriber after
	 * construction, because the subscriber needs the callback first.
	 */
	final ChannelSubscriber getHandle(String host, int port) {
		ChannelSubscriber handle;
		SubscriberCallback cb;
		String key = host + "#" + port;

		handle = this.handles.get(key);
		if (handle == null) {
			if (host.equals(this.connectionManager.getPrimaryConnection().getHost())
					&& port == this.connectionManager.getPrimaryConnection().getPort()) {
				handle = this.primaryHandle;
			} else {
				cb = new SubscriberCallback(this);
				handle = new ChannelSubscriber(this.getConnection(host, port), cb, this.userName, this.password,
						this.clientId, this.cleanSession, false);
				cb.subscriber = handle;
				this.handles.put(key, handle);
				handle.open();
			}
		}
		return handle;
	}

	boolean isActiveHandle(ChannelSubscriber handle) {
		return handle == this.primaryHandle || this.handles.containsValue(handle);
	}

	/**
	 * Rebuilds the primary handle when none exists and either none was ever made or retryDelay has
	 * passed. Example: lastCreateTime 10,000 with retryDelay 2,000 is due from 12,000.
	 */
	final void createPrimaryIfDue() {
		synchronized (this) {
			if (this.state == ManagerState.CLOSED) {
				return;
			}
			if (this.primaryHandle == null
					&& (this.lastCreateTime == 0 || this.lastCreateTime + this.retryDelay <= System.currentTimeMillis())) {
				this.createPrimaryHandle();
			}
		}
	}

	/**
	 * Does nothing if closed or if a handle already exists; the new handle takes over every
	 * remembered topic, including those recorded while no handle existed.
	 */
	final void createPrimaryHandle() {
		synchronized (this) {
			if (this.state == ManagerState.CLOSED) {
				return;
			}
			if (this.primaryHandle != null) {
				return;
			}

			SubscriberCallback cb = new SubscriberCallback(this);
			this.primaryHandle = new ChannelSubscriber(this.connectionManager.getPrimaryConnection(), cb,
					this.userName, this.password, this.clientId, this.cleanSession, true);
			cb.subscriber = this.primaryHandle;
			this.primaryHandle.open();

			// subscribe all previously subscribed topics
			for (Entry<String, ChannelSubscriber> entry : this.subscribedTopics.entrySet()) {
				entry.setValue(this.primaryHandle);
				primaryHandle.subscribe(entry.getKey());
			}
			this.lastCreateTime = System.currentTimeMillis();
		}
	}

	/**
	 * Connections are only told to stop, which queues their shutdown; topic keys stay, mapped to
	 * null, so a new primary handle or doClose decides their fate.
	 */
	final void closeAllHandles() {
		synchronized (this) {
			for (ServerConnection config : this.connections.values()) {
				config.stop();
			}
			this.connections.clear();
			for (ChannelSubscriber handle : this.handles.values()) {
				handle.close();
			}
			this.handles.clear();
			if (this.primaryHandle != null) {
				this.primaryHandle.close();
				this.primaryHandle = null;
			}
			for (Entry<String, ChannelSubscriber> entry : this.subscribedTopics.entrySet()) {
				entry.setValue(null);
			}
		}
	}

	/**
	 * Uses the same back-off as the connection: 0 becomes 1,000 ms, which then doubles up to
	 * 300,000.
	 */
	final void increaseRetryDelay() {
		if (this.retryDelay >= 1000 && this.retryDelay <= 300000) {
			this.retryDelay = Math.min(2 * this.retryDelay, 300000);
		} else {
			this.retryDelay = 1000;
		}
	}

	@Override
	public void close() {
		this.postTask(new DoCloseTask(this));
	}

	@Override
	public void subscribe(String topic) {
		this.postTask(new DoSubscribeTask(this, topic));
	}

	/**
	 * Sent at once on the primary handle; dropped without notice when not logged in.
	 */
	@Override
	public void publish(String topic, String destination, byte[] payload) {
		synchronized (this) {
			if (this.isConnected()) {
				this.primaryHandle.publish(topic, destination, payload);
			}
		}
	}

	/**
	 * Allowed once, from IDLE; an empty client id or user name is rejected, and a null password
	 * becomes an empty string.
	 */
	@Override
	public void start(String clientId, boolean clean, String user, String password) {
		synchronized (this) {
			if (this.state != ManagerState.IDLE) {
				throw new IllegalStateException("restart is now allowed");
			}
			if (clientId.isEmpty()) {
				throw new IllegalArgumentException();
			}
			if (user.isEmpty()) {
				throw new IllegalArgumentException();
			}

			this.state = ManagerState.RUNNING;
			this.clientId = clientId;
			this.userName = user;
			this.password = password == null ? "" : password;
			this.cleanSession = clean;
			this.connectionManager.getPrimaryConnection().addPendingTask(this.keepAliveTask);
			this.postTask(new CreatePrimaryTask(this));
		}
	}

	@Override
	public void unsubscribe(String topic) {
		this.postTask(new DoUnsubscribeTask(this, topic));
	}

	@Override
	public boolean isConnected() {
		synchronized (this) {
			return this.primaryHandle != null && this.primaryHandle.isLoggedIn();
		}
	}

	void doClose() {
		synchronized (this) {
			if (this.state != ManagerState.CLOSED) {
				this.state = ManagerState.CLOSED;
				this.closeAllHandles();
				this.subscribedTopics.clear();
				this.connectionManager.getPrimaryConnection().removePendingTask(this.keepAliveTask);
			}
		}
	}

	/**
	 * A topic already present is ignored; otherwise it is recorded with the current primary
	 * handle, which may be null and is then filled in by createPrimaryHandle.
	 */
	void doSubscribe(String topic) {
		synchronized (this) {
			if (this.state == ManagerState.CLOSED) {
				return;
			}
			if (!this.subscribedTopics.containsKey(topic)) {
				this.subscribedTopics.put(topic, this.primaryHandle);
				if (this.primaryHandle != null) {
					this.primaryHandle.subscribe(topic);
				}
			}
		}
	}

	/**
	 * Unsubscribes only through the handle that carried the topic; a topic never subscribed, or
	 * one with no handle yet, is just forgotten.
	 */
	void doUnsubscribe(String topic) {
		synchronized (this) {
			if (this.state == ManagerState.CLOSED) {
				return;
			}
			ChannelSubscriber handle = this.subscribedTopics.remove(topic);
			if (handle != null) {
				handle.unsubscribe(topic);
			}
		}
	}

}
