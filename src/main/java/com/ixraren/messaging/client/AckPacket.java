/*
 * Packet of wire type 16 whose body is only the 4-byte id; each instance built here draws a fresh
 * id from the shared counter.
 */
package com.ixraren.messaging.client;

class AckPacket extends Packet {

	AckPacket() {
		super(nextId());
	}

	@Override
	int getType() {
		return 16;
	}

}
