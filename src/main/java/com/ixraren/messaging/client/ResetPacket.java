/*
 * Packet of wire type 8 with only an id; new instances start at id 0.
 */
package com.ixraren.messaging.client;

class ResetPacket extends Packet {


	@Override
	int getType() {
		return 8;
	}
}
