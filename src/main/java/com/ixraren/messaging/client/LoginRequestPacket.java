/*
 * Login request of wire type 1: after the id come a version byte, a flags byte and the device id,
 * account and password strings, in the same order for writing and reading.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class LoginRequestPacket extends Packet {
	byte flags;
	/**
	 * Defaults to 2 when built locally; decoding overwrites it with the received byte.
	 */
	byte version = 2;
	String deviceId;
	String account;
	String password;

	/**
	 * Used by PacketDecoder; the id stays 0 until readFrom fills it.
	 */
	LoginRequestPacket() {

	}

	LoginRequestPacket(String deviceId, String account, String password) {
		super(nextId());
		this.deviceId = deviceId;
		this.account = account;
		this.password = password;
	}

	@Override
	int getType() {
		return 1;
	}

	@Override
	void writeTo(ByteBuffer d) throws Exception {
		super.writeTo(d);
		d.put(version);
		d.put(flags);
		StringCodec.writeString(d, deviceId);
		StringCodec.writeString(d, account);
		StringCodec.writeString(d, password);
	}

	@Override
	int encodedSize() {
		int result = super.encodedSize();
		// One byte each for version and flags.
		result += 1;
		result += 1;
		result += StringCodec.encodedLength(deviceId);
		result += StringCodec.encodedLength(account);
		result += StringCodec.encodedLength(password);
		return result;
	}

	@Override
	void readFrom(ByteBuffer d) throws Exception {
		super.readFrom(d);
		version = d.get();
		flags = d.get();
		deviceId = StringCodec.readString(d);
		account = StringCodec.readString(d);
		password = StringCodec.readString(d);
	}

}
