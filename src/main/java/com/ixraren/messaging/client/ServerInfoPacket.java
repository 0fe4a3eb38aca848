/*
 * Packet of wire type 12 with only an id; new instances start at id 0.
 */
package com.ixraren.messaging.client;

class ServerInfoPacket extends Packet {

	@Override
	int getType() {
		return 12;
	}

}
