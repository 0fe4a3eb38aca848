package lordevan.org.apache.commons.codec.binary;

import java.io.UnsupportedEncodingException;

/**
 * 将 byte[] 转换成 String
 *
 */
public class StringUtils {

    /**
     *把不支持编码的异常封装成IllegalStateException
     *@param charsetName 字符串的编码格式
     *@param e 异常
     *@return 封装后的异常信息
     */
    private static IllegalStateException wrapUnsupportedEncoding(final String charsetName,
            final UnsupportedEncodingException e) {
        return new IllegalStateException(charsetName + ": " + e);
    }

    /**
     * 以UTF-8编码把byte[]转换成String
     *@param bytes 数组
     *@return 字符串
     */
    public static String newStringUtf8(final byte[] bytes) {
        // UTF-8 is always supported by the Java platform, so this call does not reach the wrapping
        // path.
        return newString(bytes, "UTF-8");
    }

    /**
     *
     * 按指定的编码格式把byte[]数组构造成新字符串
     *
     * @param bytes 字节数组
     * @param charsetName  字符串的编码格式
     * @return 一个新的字符串，bytes为null时返回null
     */
    public static String newString(final byte[] bytes, final String charsetName) {
        try {
            // Null bytes yield null rather than throwing.
            return bytes == null ? null : new String(bytes,charsetName);
        } catch (final UnsupportedEncodingException e) {
            // The checked exception becomes an unchecked IllegalStateException, so callers need no
            // throws clause.
            throw wrapUnsupportedEncoding(charsetName, e);
        }
    }
}
