/*
 * Packet of wire type 6 with only an id; new instances start at id 0.
 */
package com.ixraren.messaging.client;

class PongPacket extends Packet {

	@Override
	int getType() {
		return 6;
	}


}
