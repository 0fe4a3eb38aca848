/*
 * Packet of wire type 15 carrying one text string after the id, written and read with StringCodec.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class ErrorPacket extends Packet {
	String text;

	@Override
	int getType() {
		return 15;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		StringCodec.writeString(d, text);
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize(); 
		// The text counts as its platform-default byte length plus 2.
		result += text.getBytes().length + 2;
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		text = StringCodec.readString(d);
	}

}
