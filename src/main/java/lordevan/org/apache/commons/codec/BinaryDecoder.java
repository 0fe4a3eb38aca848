package lordevan.org.apache.commons.codec;

/**
 * Decodes a byte array into another byte array.
 */
public interface BinaryDecoder {
    byte[] decode(byte[] source) throws DecoderException;
}
