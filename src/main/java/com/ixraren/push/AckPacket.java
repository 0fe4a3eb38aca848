/*
 * Builds an acknowledgement payload. It holds the topic string, one flag byte and the msgId
 * string, each string encoded by StringCodec into a buffer of exactly the needed size.
 */
package com.ixraren.push;

import com.ixraren.messaging.client.ConnectionException;
import com.ixraren.messaging.client.StringCodec;

import java.nio.ByteBuffer;

/**
 * ACK message.
 */
public class AckPacket {

  /** Related message id. */
  String topic = "";

  /** Flags; 0x01 marks a duplicate delivery. */
  byte flags;

  String msgId = "";

  public AckPacket(String msgId) {
    // The given id is stored in topic, which is written first; the msgId field keeps its empty
    // default.
    this.topic = msgId;
  }

  void markDuplicate() {
    flags |= 0x01;
  }

  public ByteBuffer toBuffer() throws ConnectionException {
    // The size is summed before allocating so the buffer fits exactly: two encoded strings plus 1
    // for the flag byte.
    int size = StringCodec.encodedLength(topic);
    size += 1;
    size += StringCodec.encodedLength(msgId);

    // After the writes the position sits at the end, so callers read the whole backing array
    // rather than the remaining bytes.
    ByteBuffer buffer = ByteBuffer.allocate(size);
    StringCodec.writeString(buffer, topic);
    buffer.put(flags);
    StringCodec.writeString(buffer, msgId);
    return buffer;
  }
}
