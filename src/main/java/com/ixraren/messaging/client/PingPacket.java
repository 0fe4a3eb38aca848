/*
 * Packet of wire type 10 with only an id; new instances start at id 0.
 */
package com.ixraren.messaging.client;

class PingPacket extends Packet {

	@Override
	int getType() {
		return 10;
	}

}
