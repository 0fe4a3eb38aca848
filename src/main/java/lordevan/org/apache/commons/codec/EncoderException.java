package lordevan.org.apache.commons.codec;

/**
 * Thrown when an encoder has encountered a failure condition during an
 * encode.
 *
 * 当编码遇到错误时引发
 *
 */
public class EncoderException extends Exception {
    /**
     * A fixed version id. Change it only if the serialized form changes.
     */
    private static final long serialVersionUID = 1L;
}
