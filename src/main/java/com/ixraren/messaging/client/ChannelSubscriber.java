/*
 * Drives one login session over a ServerConnection and relays its packets to a ChannelListener.
 * The state moves from IDLE to WAITING_CONNECT in open, to LOGINING in sendLogin, to LOGINED on a
 * successful login response, and to CLOSED through shutdown, which no method leaves. The topics
 * set holds the wanted subscriptions: subscribe and unsubscribe change it at any time but only
 * send requests once logged in, and a successful login re-sends a subscribe for every held topic.
 * Listener calls are made after the subscriber's lock is released.
 */
package com.ixraren.messaging.client;

import java.util.HashSet;
import java.util.Set;

class ChannelSubscriber {
	private int level;
	private final Set<String> topics = new HashSet<String>();
	private SubscriberState state = SubscriberState.IDLE;
	private final ServerConnection connection;
	private final ChannelListener listener;
	private final String account;
	private final String password;
	private final String deviceId;
	private final boolean encrypted;
	private final boolean compressed;

	ChannelSubscriber(ServerConnection connection, ChannelListener listener, String account, String password, String deviceId, boolean encrypted, boolean compressed) {
		this.connection = connection;
		this.listener = listener;
		this.account = account;
		this.password = password;
		this.deviceId = deviceId;
		this.encrypted = encrypted;
		this.compressed = compressed;
	}

	void open() {
		synchronized (this) {
			// open may run only once; any state other than IDLE, including CLOSED, is rejected.
			if (state != SubscriberState.IDLE) throw new IllegalStateException("restart is now allowed");
			state = SubscriberState.WAITING_CONNECT;
			connection.registerHandle(this);
		}
	}

	void setLevel(int level) {
		this.level = level; 
	}

	void onLoginResponse(LoginResponsePacket p) throws ProtocolException {
		synchronized (this) {
			// A login response is valid only while a login request is outstanding, so a second
			// response after LOGINED is a protocol error.
			if (state != SubscriberState.LOGINING) {
				throw new ProtocolException();
			}
			if (p.isSuccess()) {
				state = SubscriberState.LOGINED;
				// The server's serverTime field becomes the connection's keep-alive interval.
				connection.setKeepAliveInterval(p.serverTime);
				// Topics added before login were only recorded; they are sent here, one request
				// per topic.
				for (String topic: topics) {
					connection.sendRequest(this, new SubscribePacket(topic));
				}
			}
		}
		// The listener runs outside the lock; on failure the state stays LOGINING and the raw
		// status byte is reported.
		if (p.isSuccess()) {
			listener.onOpened();
		}
		else {
			listener.onFailed(p.status);
		}
	}

	void onLogoutAck(@SuppressWarnings("unused") LogoutPacket p) {
		// shutdown returns the previous state, so among onLogoutAck, abort and finish only the
		// first reports to the listener, and none does after close.
		if (shutdown() != SubscriberState.CLOSED) {
			listener.onReady();
		}
	}

	void onPacket(Packet p) throws ProtocolException {
		// Only login responses, logout acks, pushes and unsubscribe acks are handled; every other
		// packet type is dropped without error.
		switch (p.getType()) {
		case 2: onLoginResponse((LoginResponsePacket) p); break;
		case 4: onLogoutAck((LogoutPacket) p); break;
		case 7: onPush((PushPacket) p); break;
		case 13: onUnsubscribeAck((UnsubscribeAckPacket) p); break;
		default: break;
		}
	}

	void onPush(PushPacket p) throws ProtocolException {
		// A push that arrives before login succeeds raises ProtocolException instead of reaching
		// the listener.
		requireLoggedIn();
		listener.onMessage(p.encrypted, p.topic, p.sender, p.payload);
	}

	void onUnsubscribeAck(UnsubscribeAckPacket p) throws ProtocolException {
		synchronized (this) {
			requireLoggedIn();
			if (!topics.remove(p.topic)) return; //already unsubscribed
		}
		// Only for topics still held, the ack's sender and code are passed on as the last two
		// arguments of onSubscribed.
		listener.onSubscribed(p.topic, p.sender, p.code);
	}

	void subscribe(String topic) {
		synchronized (this) {
			// After close, subscription changes are ignored; adding a topic already held sends
			// nothing.
			if (state == SubscriberState.CLOSED)  return;
			if (topics.add(topic)) {
				if (state == SubscriberState.LOGINED) {
					connection.sendRequest(this, new SubscribePacket(topic));
				}
			}
		}
	}

	void publish(String topic, String sender, byte[] payload) {
		synchronized (this) {
			// Publishing is dropped without error unless logged in, and the message takes this
			// subscriber's encrypted setting.
			if (state == SubscriberState.LOGINED) {
				connection.sendRequest(this, new PushPacket(encrypted, topic, sender, payload));
			}
		}
	}

	void close() {
		shutdown();
	}

	void unsubscribe(String topic) {
		synchronized (this) {
			if (state == SubscriberState.CLOSED) return;
			if (topics.remove(topic)) {
				if (state == SubscriberState.LOGINED) {
					connection.sendRequest(this, new UnsubscribePacket(topic));
				}
			}
		}
	}

	SubscriberState shutdown() {
		synchronized (this) {
			SubscriberState oldState = state;
			// Only WAITING_CONNECT, LOGINING and LOGINED follow the registration done in open, so
			// only they unregister; IDLE and CLOSED skip it.
			if (state != SubscriberState.CLOSED && state != SubscriberState.IDLE) {
				connection.unregisterHandle(this);
			}
			state = SubscriberState.CLOSED;
			return oldState;
		}
	}

	boolean isLoggedIn() {
		return state == SubscriberState.LOGINED;
	}

	int getLevel() {
		return level;
	}

	void sendLogin() {
		synchronized (this) {
			// A subscriber closed before the connection was ready ignores the login trigger; any
			// state other than WAITING_CONNECT is a caller error.
			if (state == SubscriberState.CLOSED) return;
			if (state != SubscriberState.WAITING_CONNECT) {
				throw new IllegalStateException();
			}
			state = SubscriberState.LOGINING;
			LoginRequestPacket loginPacket = new LoginRequestPacket(deviceId, account, password);
			// Bit 0x1 marks encrypted and bit 0x2 compressed; with both set, flags is 3.
			if (encrypted) {
				loginPacket.flags |= 0x1;
			}
			if (compressed) {
				loginPacket.flags |= 0x2;
			}
			connection.sendRequest(this, loginPacket);
		}
	}

	void abort() {
		if (shutdown() != SubscriberState.CLOSED) {
			// Failure code 3 reaches onFailed only if the subscriber was not already closed.
			listener.onFailed(3);
		}
	}

	void finish() {
		if (shutdown() != SubscriberState.CLOSED) {
			listener.onReady();
		}
	}

	void requireLoggedIn() throws ProtocolException {
		synchronized (this) {
			if (state != SubscriberState.LOGINED) {
				throw new ProtocolException();
			}
		}
	}
}
