/*
 * Holds one static helper that joins strings with commas for query parameters such as feedids.
 */
package com.zalnera.android.data.comments.v2comments;

/** 通用工具方法 */
public class HelpUtils {

    /**
     * 以逗号连接数组中的每一个元素
     */
    public static String joinWithCommas(final String[] sts) {
        // Null in gives null out, not an empty string; {"a"} gives "a" and an empty array gives
        // "".
        if (sts == null)
            return null;
        final StringBuilder sb = new StringBuilder();
        if (null != sts) {
            for (String t : sts) {
                // A null element is appended as the text null, following StringBuilder.
                sb.append(t).append(",");
            }
        }
        // drop the trailing comma
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

}
