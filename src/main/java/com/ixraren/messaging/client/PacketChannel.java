/*
 * Frames packets over a socket: each frame is a 4-byte big-endian length, then a type byte and the
 * packet body, the length covering type and body. send builds and writes one frame; receive
 * returns at most one decoded packet per call, first from bytes already buffered and otherwise
 * after one short read, and returns null when nothing complete is available. Unparsed bytes stay
 * in readBuffer between calls, and tryParse compacts or grows it as needed.
 */
package com.ixraren.messaging.client;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class PacketChannel {

	private final Socket socket;
	/**
	 * Starts at 128 KiB; the readable region runs from position to limit, and new bytes are read
	 * in after the limit.
	 */
	private ByteBuffer readBuffer = ByteBuffer.allocate(128 << 10);	
	private long lastActivity;

	PacketChannel(Socket socket) throws SocketException {
		this.lastActivity = System.currentTimeMillis();
        this.socket = socket;
		readBuffer.limit(0);
		readBuffer.order(ByteOrder.BIG_ENDIAN);
	}

	private Packet tryParse() throws ProtocolException {
		int size = 0;
		// Four buffered bytes alone are not parsed; a length needs at least one byte behind it.
		if (readBuffer.remaining() > 4) {
			int oldPos = readBuffer.position();
			size = readBuffer.getInt();
			// Lengths above 256 MiB or below zero are rejected before any allocation.
			if (size > (256 << 20) || size < 0) {
				throw new ProtocolException();
			}
			if (readBuffer.remaining() >= size) {
				int oldLimit = readBuffer.limit();
				// The limit is narrowed to this frame so decoders that read all remaining bytes
				// stop at its end.
				readBuffer.limit(readBuffer.position() + size);
				try {
					Packet result = PacketDecoder.decode(readBuffer);
					readBuffer.position(readBuffer.limit());
					readBuffer.limit(oldLimit);
					return result;
				}
				catch (Exception e) {
					throw new ProtocolException();
				}
			}
			else {
				// Incomplete frame: rewind so the length is read again on the next call.
				readBuffer.position(oldPos);
			}
		}
		// Example: a 200000-byte frame exceeds the 131072-byte buffer, so a 200004-byte buffer
		// replaces it, with the pending bytes copied to offset 0; the buffer never shrinks back.
		if (readBuffer.capacity() < size + 4) {
			ByteBuffer newReadBuffer = ByteBuffer.allocate(4 + size);
			newReadBuffer.order(ByteOrder.BIG_ENDIAN);
			System.arraycopy(readBuffer.array(), readBuffer.position(), newReadBuffer.array(), 0, readBuffer.remaining());
			newReadBuffer.limit(readBuffer.remaining());
			readBuffer = newReadBuffer;
		}
		else if (readBuffer.position() != 0) {
			int newLimit = readBuffer.remaining();
			System.arraycopy(readBuffer.array(), readBuffer.position(), readBuffer.array(), 0, newLimit);
			readBuffer.position(0);
			readBuffer.limit(newLimit);
		}
		return null;
	}

	void send(Packet p) throws ProtocolException, IOException {
		final int size = p.encodedSize();
		final ByteBuffer data = ByteBuffer.allocate(4 + 1 + size);
		data.order(ByteOrder.BIG_ENDIAN);
		// The length adds 1 for the type byte: a LoginResponsePacket body of 9 bytes gives length
		// 10 and a 14-byte frame.
		data.putInt(1 + size);
		data.put((byte)p.getType());
		try {
			// If encodedSize is too small the buffer overflows, and the failure surfaces as
			// ProtocolException.
			p.writeTo(data);
		}
		catch (Exception e) {
			throw new ProtocolException();
		}
		socket.getOutputStream().write(data.array());
        socket.getOutputStream().flush();
	}

	boolean isOpen() {
		return ! socket.isClosed();
    }

	void closeSocket() {
        try { socket.close(); } catch (IOException ex) {}
	}

	Packet receive() throws IOException, ProtocolException {
		Packet result = tryParse();
		if (result == null) {
			// Reads wait at most 100 ms, so receive returns null on an idle socket instead of
			// blocking.
			socket.setSoTimeout(100);
			try {
				int bytesRead = socket.getInputStream().read(readBuffer.array(), readBuffer.limit(), readBuffer.capacity() - readBuffer.limit());
				// End of stream closes the socket, after which isOpen reports false.
				if (bytesRead == -1) {
					closeSocket();
					return null;
				}
				lastActivity = System.currentTimeMillis();
				readBuffer.limit(readBuffer.limit() + bytesRead);
				result = tryParse();
			}
			catch (SocketTimeoutException e) {
				return null;
			} finally {
				if (!socket.isClosed()) {
					// Restores an unlimited read timeout after each read attempt unless the socket
					// has been closed.
					socket.setSoTimeout(0);
				}
			}
		}
		return result;
	}

}
