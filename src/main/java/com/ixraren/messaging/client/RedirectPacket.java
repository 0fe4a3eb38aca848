/*
 * Packet of wire type 3 carrying a host string and a 16-bit port after the id.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class RedirectPacket extends Packet {
	String host;
	int port;

	@Override
	int getType() {
		return 3;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		StringCodec.writeString(d, host);
		// Only the low 16 bits are written, so port 70000 goes out as 4464; reading masks the
		// value to 0 through 65535.
		d.putShort((short) port);
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize();
		result += host.getBytes().length + 2;
		result += 2;
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		host = StringCodec.readString(d);
		port = d.getShort() & 0xffff;
	}

}
