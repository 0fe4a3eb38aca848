/*
 * Packet of wire type 11 naming one topic after the id; ChannelSubscriber sends one per topic on
 * subscribe and after login.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class SubscribePacket extends Packet {
	String topic;

	/**
	 * Decoding constructor; the id stays 0 until readFrom.
	 */
	SubscribePacket() {

	}

	SubscribePacket(String topic) {
		super(nextId());
		this.topic = topic;
	}

	@Override
	int getType() {
		return 11;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		StringCodec.writeString(d, topic);
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize();
		result += StringCodec.encodedLength(topic);
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		topic = StringCodec.readString(d);
	}

}
