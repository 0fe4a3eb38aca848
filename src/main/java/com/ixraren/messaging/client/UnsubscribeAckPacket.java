/*
 * Packet of wire type 13 with a topic, a sender string and a 16-bit unsigned code;
 * ChannelSubscriber forwards these fields to onSubscribed.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class UnsubscribeAckPacket extends Packet {
	String topic;
	String sender;
	int code;

	@Override
	int getType() {
		return 13;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		StringCodec.writeString(d, topic);
		StringCodec.writeString(d, sender);
		// Only the low 16 bits are sent, so code 70000 arrives as 4464; reading yields 0 through
		// 65535.
		d.putShort((short) (code & 0xffff));
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize(); 
		result += topic.getBytes().length + 2;
		result += sender.getBytes().length + 2;
		result += 2;
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		topic = StringCodec.readString(d);
		sender = StringCodec.readString(d);
		code = d.getShort() & 0xffff;
	}

}
