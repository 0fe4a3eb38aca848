/*
 * Opens TLS client sockets whose trust comes from a BKS truststore file loaded once in the
 * constructor; the resulting SSLContext is shared by every openSocket call.
 */
package com.ixraren.messaging.client;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

class TlsSocketFactory implements SocketFactory {
	private final SSLContext sslContext;

	TlsSocketFactory(String truststoreFile, String password) throws Exception {
		sslContext = SSLContext.getInstance("SSL");
		KeyStore trustStore = KeyStore.getInstance("BKS");
		// The stream is closed even if loading fails, for example on a wrong password.
		try (FileInputStream in = new FileInputStream(truststoreFile)) {
			trustStore.load(in, password.toCharArray());
		}
		TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("X509");
		trustFactory.init(trustStore);
		sslContext.init(null, trustFactory.getTrustManagers(), null);
	}
	
	@Override
	public Socket openSocket(String host, int port) throws IOException {
		// Created unconnected so a failed connect below can close it; the TLS handshake starts
		// with the first read or write.
		Socket socket = sslContext.getSocketFactory().createSocket();
		
		try {
			((SSLSocket)socket).connect(new InetSocketAddress(host, port));
		} catch (IOException e) {
			// Closing before rethrowing releases the socket when the connect fails.
			socket.close();
			throw e;
		}
		
		return socket;
	}
}
