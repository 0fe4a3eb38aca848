package lordevan.org.apache.commons.codec;

/**
 * Encodes a byte array into another byte array.
 */
public interface BinaryEncoder {
    byte[] encode(byte[] source) throws EncoderException;
}
