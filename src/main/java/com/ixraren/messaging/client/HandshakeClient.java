/*
 * Performs a one-shot exchange with a fixed host and port: it sends a request built once in the
 * constructor, reads one reply and decodes it into a ServerAddress. The socket is opened and
 * closed inside each handshake call, so calls share only the prebuilt request bytes.
 */
package com.ixraren.messaging.client;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class HandshakeClient {
	private final InetSocketAddress address;
	private final String clientName;
	private final ByteBuffer request;

	HandshakeClient(String host, int port, String clientName) {
		this.address = new InetSocketAddress(host, port);
		this.clientName = clientName;
		this.request = ByteBuffer.allocate(512);
		this.request.order(ByteOrder.BIG_ENDIAN);
		// The request is a type byte of 2 followed by the client name; any exception while writing
		// it becomes IllegalArgumentException.
		try {
			this.request.put((byte) 2);
			StringCodec.writeString(this.request, this.clientName);
		}
		catch (Exception e) {
			throw new IllegalArgumentException();
		}
	}

	ServerAddress handshake() throws IOException, ProtocolException {
		Socket socket = new Socket();
		try {
			socket.connect(address);
			// The 30-second limit applies to reading the reply; the connect above waits without a
			// timeout.
			socket.setSoTimeout(30000);
			try {
				socket.getOutputStream().write(request.array(), 0, request.position());
				socket.getOutputStream().flush();
			}
			catch (SocketException e) {
				throw e;
			}
			ByteBuffer h = ByteBuffer.allocate(512);
			// The whole reply must arrive in this one read of at most 512 bytes; end of stream
			// gives -1 and thus an IOException.
			int read = socket.getInputStream().read(h.array(), 0, h.capacity());
			if (read <= 0) {
				throw new IOException();
			}
			h.limit(read);
			h.order(ByteOrder.BIG_ENDIAN);
			ServerAddress result;
			try {
				result = new ServerAddress();
				// Reply layout: unsigned retry-count byte, unsigned priority byte, unsigned 16-bit
				// port, then the host string; a short or malformed reply becomes
				// ProtocolException.
				result.retryCount = h.get() & 0xff;
				result.priority = h.get() & 0xff;
				result.port = h.getShort() & 0xffff;
				result.host = StringCodec.readString(h);
			}
			catch (Exception e) {
				throw new ProtocolException();
			}
			return result;
		}
		finally {
			socket.close();
		}
	}

}
