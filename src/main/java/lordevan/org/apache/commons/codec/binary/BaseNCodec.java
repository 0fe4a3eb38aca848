/*
 * Provides the shared buffering for codecs that turn fixed-size input units into fixed-size
 * encoded units. A subclass implements isInAlphabet and encode(byte[], int, int), writing into
 * buffer through ensureCapacity and bufferPos. encode(byte[]) resets state, feeds in the whole
 * input, passes a negative count to mark the end, and copies the pending bytes out with
 * readResults. All state lives in the instance, so one instance handles one encoding at a time.
 */
package lordevan.org.apache.commons.codec.binary;

import lordevan.org.apache.commons.codec.BinaryDecoder;
import lordevan.org.apache.commons.codec.BinaryEncoder;

/**
 * Abstract superclass 为 基于 basen 的编解码器
 * <p>
 * 编码器可以使用{@link #encode(byte[])}方法直接编码一个缓冲区.
 * </p>
 */
abstract class BaseNCodec implements BinaryDecoder,BinaryEncoder {

    private final int unitBytes; //编码单元的字节个数

    private final int unitEncodedSize; //每个单元编码后的字节数

    private final int lineSeparatorLength; //行分隔符的长度

    protected final byte pad = PAD_DEFAULT;       // 尾部用于填充的字节数据
    protected  int modulus = 0;

    /**
     * When this is true, readResults returns -1 instead of 0 once no buffer remains.
     */
    protected boolean eof;
    protected int currentLinePos; //当前的偏移量
    /**
     * Bytes in buffer from readPos up to bufferPos are encoded output that has not yet been read
     * out.
     */
    protected int bufferPos;
    private int readPos;

    protected byte[] buffer;

    /**
     * 缓冲区扩容的倍数
     */
    private static final int DEFAULT_BUFFER_RESIZE_FACTOR = 2;


    protected final int lineLength; // 编码数据每一行的长度，0表示不分行
    protected static final byte PAD_DEFAULT = '='; // 默认的填充字节

    //构造器
    protected BaseNCodec(final int unitBytes,
                         final int unitEncodedSize,final int lineLength, final int lineSeparatorLength) {

        this.unitBytes = unitBytes;
        this.unitEncodedSize = unitEncodedSize;
        // Line wrapping is off unless both the line length and the separator length are positive.
        // With 4-byte encoded units, 76 stays 76 and 78 rounds down to 76.
        this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? (lineLength / unitEncodedSize) * unitEncodedSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
    }


    /**
     * Returns the amount of buffered data available for reading.
     *
     * @return The amount of buffered data available for reading.
     */
    int available()  {  // package protected for access from I/O streams
        // Returns zero when no buffer exists, which readResults also relies on after it drops a
        // drained buffer.
        return buffer != null ? bufferPos - readPos : 0;
    }

    /**
     * 判断数组中是否含有填充字节或字母表中的字节
     *
     * @param arrayOctet 要检查的数组
     * @return 含有时返回 {@code true}
     */
    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // The pad byte counts even if isInAlphabet rejects it; a null array returns false.
            if (PAD_DEFAULT == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 编码数组中从inPos开始的inAvail个字节，inAvail为负数时表示输入结束
     */
    abstract void encode(byte[] in, int inPos, int inAvail);

    //保证缓冲区能再容纳minCapacity个字节
    protected void ensureCapacity(final int minCapacity) {
        if (buffer == null) {
            // A first call allocates the default 8192 bytes and restarts both positions.
            buffer = new byte[getDefaultBufferSize()];
            bufferPos = 0;
            readPos = 0;
        } else if (buffer.length < bufferPos + minCapacity) {
            // Growth doubles the length once and copies the whole old array, so bufferPos and
            // readPos stay valid.
            final byte[] b = new byte[buffer.length * DEFAULT_BUFFER_RESIZE_FACTOR];
            System.arraycopy(buffer, 0, b, 0, buffer.length);
            buffer = b;
        }
    }


    /**
     * 返回默认的缓冲区大小
     * @return 默认的缓冲区的大小
     */
    protected int getDefaultBufferSize() {
        return 8192;
    }

    //计算传入字节数据编码后的长度
    public long getEncodedLength(final byte[] pArray) {
        // The multiplication runs in long to avoid int overflow. With 3-byte units encoding to 4,
        // a 10-byte input rounds up to 4 units, which is 16 bytes. With lineLength 8 and a
        // separator length of 2, each started line adds one separator, giving 16 + 2 * 2 = 20.
        final long len = ((pArray.length + unitBytes - 1) / unitBytes) * (long) unitEncodedSize;
        return lineLength > 0 ? len + ((len + lineLength - 1)/lineLength) * lineSeparatorLength : len;
    }

    /**
     * 判断字节是否在字母表中
     *
     * @param octet The octet to test.
     * @return {@code true} 如果字节在字母表中定义  {@code false} 如果它没有在字母表中定义.
     */
    protected abstract boolean isInAlphabet(byte octet);


    /**
     * Clears the buffer and all positions so each encode(byte[]) call starts from an empty state.
     */
    private void reset() {
        buffer = null;
        currentLinePos = 0;
        bufferPos = 0;
        readPos = 0;
        modulus = 0;
        eof = false;
    }
    //清除所有数据，包括偏移量

    //把[编码结果]拷贝进去数据进去,返回加载的长度
    int readResults(final byte[] b, final int bPos, final int bAvail) {
        if (buffer != null) {
            // With 10 bytes available and bAvail 4, this copies 4 bytes and advances readPos,
            // leaving 6.
            final int len = Math.min(available(), bAvail);
            System.arraycopy(buffer, readPos, b, bPos, len);
            readPos += len;
            if (readPos >= bufferPos) {
                // Drops a fully read buffer, so the next ensureCapacity call allocates a fresh
                // default-size one.
                buffer = null;
            }
            return len;
        }
        // Without a buffer, -1 reports that input has ended when eof is set, and 0 means nothing
        // is ready yet.
        return eof ? -1 : 0;
    }

    /**
     * 把字节数组编码成字节数组
     *
     * @param pArray 将要编码的数组
     * @return 编码成的数组
     */
    public byte[] encode(final byte[] pArray) {
        reset();
        if (pArray == null || pArray.length == 0) {
            // Null or empty input comes back as the same reference, not a copy.
            return pArray;
        }
          encode(pArray, 0, pArray.length);
          // A negative count signals end of input to the subclass, as the abstract method's
          // contract states.
          encode(pArray, 0, -1);
        // Sizes the result to exactly the unread bytes left in buffer.
        final byte[] buf = new byte[bufferPos - readPos];
        readResults(buf, 0, buf.length);
        return buf;
    }

}
