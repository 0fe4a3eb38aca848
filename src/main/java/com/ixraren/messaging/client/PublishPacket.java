/*
 * Packet of wire type 5: id, topic, sender, a 32-bit timestamp, then the payload with no length
 * prefix, so the payload fills the rest of the frame.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class PublishPacket extends Packet {
	String topic;
	String sender;
	int timestamp;
	byte[] payload;

	@Override
	int getType() {
		return 5;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		StringCodec.writeString(d, topic);
		StringCodec.writeString(d, sender);
		d.putInt(timestamp);
		// A null payload writes nothing and decodes back as an empty array, not null.
		if (payload != null) {
			d.put(payload);
		}
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize();
		// Each string counts as its platform-default byte length plus 2.
		result += topic.getBytes().length + 2;
		result += sender.getBytes().length + 2;
		result += 4;
		result += payload == null ? 0 : payload.length;
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		topic = StringCodec.readString(d);
		sender = StringCodec.readString(d);
		timestamp = d.getInt();
		payload = new byte[d.remaining()];
		d.get(payload);
	}

}
