/*
 * Decodes a server push frame: a type byte, a flags byte, a StringCodec id string, and all
 * remaining bytes as the body. Flag bit 0x01 requests an acknowledgement and bit 0x04 requests a
 * delivery receipt.
 */
package com.ixraren.push;

import com.ixraren.messaging.client.StringCodec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Message from the server.
 */
public class MessagePacket {

  byte type;

  static final byte FLAG_ACK_SEND = 0x01;
  static final byte FLAG_ACK_DELIVERY = 0x04;

  /** Flags. */
  byte flags;

  /** Message id. */
  String msgId = "";

  /** Message body. */
  byte[] body = new byte[0];

  /**
   * Consumes the buffer to its end; a frame too short for the fixed bytes throws
   * BufferUnderflowException to the caller.
   */
  public void parse(ByteBuffer buffer) throws UnsupportedEncodingException {
    this.type = buffer.get();
    this.flags = buffer.get();
    this.msgId = StringCodec.readString(buffer);
    this.body = new byte[buffer.remaining()];
    buffer.get(this.body);
  }

  public boolean requiresAck() {
    return (flags & FLAG_ACK_SEND) != 0;
  }

  public boolean requiresReceipt() {
    return (flags & FLAG_ACK_DELIVERY) != 0;
  }
}
