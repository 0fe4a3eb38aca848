/*
 * Implements PushChannel on a MessageClient. The constructor builds the client with an adapter
 * that points back here and subscribes to the wildcard push topic. State moves one way, LATENT to
 * RUNNING on start and then to CLOSED, so start succeeds only once. Topic names map to
 * "/sys/push/" plus the name and are tracked in a set. This object's monitor guards state and
 * logger against the adapter's message handling.
 */
package com.ixraren.push;

import com.ixraren.messaging.client.ConnectionManager;
import com.ixraren.messaging.client.MessageClient;
import com.ixraren.messaging.client.MessagerFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

class PushChannelImpl implements PushChannel {
	private final Set<String> topics = new HashSet<String>();
	private String logFile = "_push_message_.log";
	/**
	 * Package-visible so the adapter can read it; it is written only under this object's lock.
	 */
	ChannelState state = ChannelState.LATENT;
	final PushListener listener;
	final MessageClient connection;

	/**
	 * Null until start runs with a non-empty log file, and null again after close.
	 */
	MessageLog logger;

	/** Registers callbacks. */
	PushChannelImpl(ConnectionManager cm, PushListener listener) {
		MessagerFactory messageFactory = new MessagerFactory();
		PushListenerAdapter adapter = new PushListenerAdapter(this);
		connection = messageFactory.createClient(cm, adapter);
		// The wildcard subscription receives every push topic before any per-topic subscribe.
		connection.subscribe("/sys/push/[ALL]");
		this.listener = listener;
	}

	@Override
	public void setLogFile(String fileName) {
		synchronized (this) {
			this.logFile = fileName;
		}
	}

	@Override
	public void start(String loginname, String loginPlain, String clientId)
			throws IOException {
		synchronized (this) {
			// A second start throws IllegalStateException, and so does a start after close.
			if (state != ChannelState.LATENT)
				throw new IllegalStateException("restart not allowed");

			// If this throws IOException, state stays LATENT and no logger exists, so start can be
			// called again.
			connection.start(loginname, false, loginPlain, clientId);

			// A null or empty file name turns off duplicate tracking.
			if (logFile != null && logFile.length() > 0)
				logger = new MessageLog(logFile);

			state = ChannelState.RUNNING;
		}
	}

	@Override
	public boolean isOpen() {
		return state != ChannelState.CLOSED;
	}

	@Override
	public void subscribe(String topic) {
		synchronized (this) {
			// "[ALL]" is refused because the wildcard is already subscribed; for example,
			// subscribe("news") subscribes "/sys/push/news" once, however often it is called.
			if (state != ChannelState.CLOSED && topics.contains(topic) == false && !"[ALL]".equals(topic)) {
				topics.add(topic);
				connection.subscribe("/sys/push/" + topic);
			}
		}
	}

	@Override
	public boolean isConnected() {
		return state == ChannelState.RUNNING && connection.isConnected();
	}

	@Override
	public void close() {
		synchronized (this) {
			if (state != ChannelState.CLOSED) {
				// State is set first so adapter callbacks raised during connection.close see
				// CLOSED.
				state = ChannelState.CLOSED;

				connection.close();

				if (logger != null) {
					logger.close();
					logger = null;
				}
			}
		}
	}

	@Override
	public void unsubscribe(String topic) {
		synchronized (this) {
			// Unknown topics are ignored, so no unsubscribe is sent for them.
			if (state != ChannelState.CLOSED && topics.contains(topic)) {
				topics.remove(topic);
				connection.unsubscribe("/sys/push/" + topic);
			}
		}
	}
}
