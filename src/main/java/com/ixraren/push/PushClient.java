/*
 * Creates ConnectionManagers through MessagerFactory for a server, port and CA path, and wraps a
 * manager in a new PushChannel. login sets the keystore path on this client's own factory.
 */
package com.ixraren.push;

import com.ixraren.messaging.client.ConnectionManager;
import com.ixraren.messaging.client.MessagerFactory;

public class PushClient {
	public static String host = "push-gateway.example";
	public static int port = 19701;
	public static int fallbackPort = 19601;

	private final MessagerFactory connection = new MessagerFactory();

	public ConnectionManager connect(String servername, int port,
			String caPath) throws Exception {
		ConnectionManager connectionManager = connection
				.createConnectionManager(servername, port, caPath);
		return connectionManager;
	}

	public PushChannel createChannel(ConnectionManager cm, PushListener listener) {
		return new PushChannelImpl(cm, listener);
	}

	public void login(String caPath) {
		connection.setKeystorePath(caPath);
	}
}
