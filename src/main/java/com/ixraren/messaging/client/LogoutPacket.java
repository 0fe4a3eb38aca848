/*
 * Packet of wire type 4 whose body is only the id; each new instance takes a fresh id.
 */
package com.ixraren.messaging.client;

class LogoutPacket extends Packet {

	LogoutPacket() {
		super(nextId());
	}

	@Override
	int getType() {
		return 4;
	}

}
