/*
 * Login reply of wire type 2 holding a status byte and a 32-bit serverTime after the id, 9 body
 * bytes in all.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class LoginResponsePacket extends Packet {
	byte status;
	int serverTime;

	@Override
	int getType() {
		return 2;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		d.put(status);
		d.putInt(serverTime);
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize();
		result += 1;
		result += 4;
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		status = d.get();
		serverTime = d.getInt();
	}

	/**
	 * Only status 0 counts as success.
	 */
	boolean isSuccess() {
		return status == 0;
	}

}
