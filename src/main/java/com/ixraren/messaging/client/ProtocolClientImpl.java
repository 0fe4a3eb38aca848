/*
 * Connection manager with one primary ServerConnection, built from a HandshakeClient for the given
 * address, port and identifier, plus extra connections made through the same SocketFactory.
 * getConnection returns a new ServerConnection on every call and keeps no reference to it, so
 * disconnect stops only the primary one.
 */
package com.ixraren.messaging.client;

class ProtocolClientImpl implements ConnectionManager {
	private final SocketFactory connector;
	private final ServerConnection session;

	ProtocolClientImpl(SocketFactory connector, String address, int port, String identifier) {
		this.connector = connector;
		final HandshakeClient client = new HandshakeClient(address, port, identifier);
		this.session = new ServerConnection(connector, client);
	}

	@Override
	public ServerConnection getPrimaryConnection() {
		return session;
	}

	@Override
	public ServerConnection getConnection(String address, int port) {
		return new ServerConnection(connector, address, port);
	}

	@Override
	public void disconnect() {
		session.stop();
	}
}
