package lordevan.org.apache.commons.codec;

/**
 * Thrown when a decoder has encountered a failure condition during a
 * decode.
 *
 * 当解码遇到错误时引发
 *
 */
public class DecoderException extends Exception {
    /**
     * A fixed version id. Change it only if the serialized form changes.
     */
    private static final long serialVersionUID = 1L;
}
