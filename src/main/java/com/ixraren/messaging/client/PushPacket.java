/*
 * Message packet of wire type 7, sent by publish and received as pushes: id, an encrypted flag
 * byte, topic, sender, then an unprefixed payload that runs to the frame end.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class PushPacket extends Packet {
	boolean encrypted;
	String topic;
	String sender;
	byte[] payload;

	/**
	 * Used by PacketDecoder; readFrom fills every field, including the id.
	 */
	PushPacket() {

	}

	PushPacket(boolean encrypted, String topic, String sender, byte[] payload) {
		super(nextId());
		this.encrypted = encrypted;
		this.topic = topic;
		this.sender = sender;
		this.payload = payload;
	}

	@Override
	int getType() {
		return 7;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		// Encrypted is written as 1 or 0; on reading only 1 means true, so a byte of 2 decodes as
		// false.
		d.put((byte) (encrypted ? 1 : 0));
		StringCodec.writeString(d, topic);
		StringCodec.writeString(d, sender);
		if (payload != null) {
			d.put(payload);
		}
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize(); 
		result += 1;
		result += StringCodec.encodedLength(topic);
		result += StringCodec.encodedLength(sender);
		// A null payload adds nothing here and decodes on the other side as an empty array.
		result += payload == null ? 0 : payload.length;
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		encrypted = d.get() == 1;
		topic = StringCodec.readString(d);
		sender = StringCodec.readString(d);
		payload = new byte[d.remaining()];
		d.get(payload);
	}

}
