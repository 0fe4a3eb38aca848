/*
 * Bridges MessageClient callbacks to the channel's PushListener. Connection events pass on only
 * while the channel is RUNNING. Retained messages under "/sys/push/" are parsed, checked for
 * duplicates, acknowledged when the frame asks for it, and logged, all under the channel lock.
 * They are then delivered outside the lock with the prefix removed.
 */
package com.ixraren.push;

import com.ixraren.messaging.client.ClientCallback;
import com.ixraren.messaging.client.ConnectReturnCode;

import java.nio.ByteBuffer;

class PushListenerAdapter implements ClientCallback {

	final PushChannelImpl channel;

	PushListenerAdapter(PushChannelImpl channel) {
		this.channel = channel;
	}

	@Override
	public void onConnected() {
		if (channel.state == ChannelState.RUNNING) {
			channel.listener.onLogined();
		}
	}

	@Override
	public void onDisconnected() {
		if (channel.state == ChannelState.RUNNING) {
			channel.listener.onConnectionLost();
		}
	}

	@Override
	public void onError(ConnectReturnCode errorCode) {
		if (channel.state == ChannelState.RUNNING) {
			channel.listener.onLoginFailed(errorCode);
		}
	}

	@Override
	public void onMessage2(boolean retain, String topic, String tag, byte[] body) {

		// Non-retained messages and other topics are dropped without any callback.
		if (retain && topic.startsWith("/sys/push/")) {
			MessagePacket packet = new MessagePacket();
			try {
				packet.parse(ByteBuffer.wrap(body));
			} catch (Exception e) {
				System.out
						.println("PushMessageReceiverImpl PPMessagerListenerAdapter onMessage() exception:"
								+ e.toString());
				// A malformed body is dropped without an acknowledgement.
				return;
			}
			synchronized (channel) {
				// The check is under the channel lock, so a concurrent close cannot remove the
				// logger midway.
				if (channel.state == ChannelState.CLOSED)

					return;

				boolean dup;
				// Messages with an empty id or no logger are never duplicates and never logged, so
				// each copy is delivered.
				if (packet.msgId.length() > 0 && channel.logger != null)
					dup = channel.logger.contains(packet.msgId);
				else

					dup = false;

				System.out
						.println("PushMessageReceiverImpl PPMessagerListenerAdapter onMessage() isDup:"
								+ dup + ", msgid: " + packet.msgId);
				if (packet.requiresAck() || packet.requiresReceipt()) {
					AckPacket ackPacket = new AckPacket(packet.msgId);
					if (dup)
						ackPacket.markDuplicate();

					try {
						ByteBuffer ack = ackPacket.toBuffer();

						// The tag is sent only when the acknowledgement bit is set; a receipt-only
						// acknowledgement carries "".
						channel.connection.publish("/push/ack",
								packet.requiresAck() ? tag : "", ack.array());
					} catch (Exception ex) {
						// A failed acknowledgement is ignored, and the message is still logged and
						// delivered.
						;
					}

				}

				// Duplicates are acknowledged above but not delivered again.
				if (dup)
					return;

				if (channel.logger != null && packet.msgId.length() > 0)

					channel.logger.log(packet.msgId);
			}

			// Runs outside the lock, so listener code never holds the channel monitor; for
			// example, "/sys/push/news" is delivered as "news".
			channel.listener.onMessage(topic.substring("/sys/push/".length()),
					packet.msgId, packet.body);
		}
	}

}
