/*
 * Packet of wire type 9: id, topic, 32-bit queueId, a 32-bit tag count followed by that many tag
 * strings, then an unprefixed payload that runs to the frame end.
 */
package com.ixraren.messaging.client;

import java.nio.ByteBuffer;
import java.util.ArrayList;

class TopicListPacket extends Packet {
    String topic;
    int queueId;
    ArrayList<String> tags;
    byte[] payload;

    @Override
    int getType() {
        return 9;
    }

    @Override
    void writeTo(ByteBuffer d) throws Exception {
        super.writeTo(d);
        StringCodec.writeString(d, topic);
        d.putInt(queueId);
        // The count goes before the tags so readFrom knows how many strings to read.
        d.putInt(tags.size());
        for (String s : tags) {
            StringCodec.writeString(d, s);
        }
        d.put(payload);
    }

    @Override
    int encodedSize() {
        int result = super.encodedSize();
        result += topic.getBytes().length + 2;
        result += 4;
        result += 4;   // tag count
        for (String s : tags) {
            result += s.getBytes().length + 2;
        }
        result += payload == null ? 0 : payload.length;
        return result;
    }

    @Override
    void readFrom(ByteBuffer d) throws Exception {
        super.readFrom(d);
        topic = StringCodec.readString(d);
        queueId = d.getInt();
        tags = new ArrayList<String>();
        int count = d.getInt();
        // A zero or negative count reads no tags at all.
        while(count-- > 0){
            tags.add(StringCodec.readString(d));
        }
        // Whatever follows the tags becomes the payload, an empty array if nothing does.
        payload = new byte[d.remaining()];
        d.get(payload);
    }
}
