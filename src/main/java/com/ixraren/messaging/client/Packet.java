/*
 * Base of all wire packets: each body starts with a 4-byte id, and subclasses append their fields
 * in writeTo, readFrom and encodedSize.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

abstract class Packet {
	int id;
	/**
	 * Shared by all packet types; nextId hands out 1, 2, 3 and so on, wrapping to
	 * Integer.MIN_VALUE after Integer.MAX_VALUE.
	 */
	static int idCounter = 1;

	/**
	 * Used for decoding; readFrom replaces the 0 with the received id.
	 */
	Packet() {
		this.id = 0;
	}

	Packet(int id) {
		this.id = id;
	}

	static synchronized int nextId() {
		return idCounter++;
	}

	abstract int getType();

	void writeTo(ByteBuffer d) throws Exception {
		d.putInt(id);
	}

	/**
	 * Each subclass size must equal what its writeTo writes, since PacketChannel sizes the frame
	 * from this value.
	 */
	int encodedSize() {
		return 4;
	}

	void readFrom(ByteBuffer d) throws Exception {
		id = d.getInt();
	}
}
