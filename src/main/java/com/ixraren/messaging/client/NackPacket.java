/*
 * Packet of wire type 17 whose body is only the id; each new instance takes a fresh id.
 */
package com.ixraren.messaging.client;

class NackPacket extends Packet {

	NackPacket() {
		super(nextId());
	}

	@Override
	int getType() {
		return 17;
	}

}
