/*
 * Encodes strings as a 2-byte unsigned length followed by UTF-8 bytes, in the buffer's byte order;
 * with the default big-endian order "ab" becomes 00 02 61 62.
 */
package com.ixraren.messaging.client;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class StringCodec {

    public static int encodedLength(String str) {
        return 2 + str.getBytes(StandardCharsets.UTF_8).length;
    }

    public static String readString(ByteBuffer buffer) throws UnsupportedEncodingException {
        // Masking reads the length as unsigned, so a stored short of -1 means 65535 bytes.
        int n = buffer.getShort() & 0xffff;
        byte[] bar = new byte[n];
        buffer.get(bar);
        return new String(bar, "UTF-8");
    }

    public static void writeString(ByteBuffer buffer, String str) throws ConnectionException {
        byte[] bar = str.getBytes(StandardCharsets.UTF_8);
        // Lengths above 65535 bytes can't fit the 2-byte prefix, so they are rejected.
        if (bar.length > 0xffff) {
            throw new ConnectionException();
        }
        buffer.putShort((short) (bar.length & 0xffff));
        buffer.put(bar);
    }
}
