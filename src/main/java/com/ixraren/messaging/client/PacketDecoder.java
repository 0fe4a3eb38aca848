/*
 * Turns one frame body into a packet: the first byte picks the packet class, and that packet's
 * readFrom consumes the rest up to the buffer's limit.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;

class PacketDecoder {

	static Packet decode(ByteBuffer data) throws Exception {
		Packet result;
		// The type byte is signed, so values above 127 come out negative and fall to the default
		// case.
		int type = data.get();
		switch (type) {
		case 1: result = new LoginRequestPacket(); break;
		case 2: result = new LoginResponsePacket(); break;
		case 3: result = new RedirectPacket(); break;
		case 4: result = new LogoutPacket(); break;
		case 5: result = new PublishPacket(); break;
		case 6: result = new PongPacket(); break;
		case 7: result = new PushPacket(); break;
		case 8: result = new ResetPacket(); break;
		case 9: result = new TopicListPacket(); break;
		case 10: result = new PingPacket(); break;
		case 11: result = new SubscribePacket(); break;
		case 12: result = new ServerInfoPacket(); break;
		case 13: result = new UnsubscribeAckPacket(); break;
		case 14: result = new UnsubscribePacket(); break;
		case 15: result = new ErrorPacket(); break;
		case 16: result = new AckPacket(); break;
		case 17: result = new NackPacket(); break;
		// Unknown types raise ProtocolException, which PacketChannel wraps in its own
		// ProtocolException.
		default : throw new ProtocolException();
		}
		// Readers that take all remaining bytes as payload rely on the caller having set the limit
		// to the frame end.
		result.readFrom(data);
		return result;
	}

}
