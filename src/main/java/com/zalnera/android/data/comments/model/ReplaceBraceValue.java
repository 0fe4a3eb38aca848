/*
 * Fills {placeholder} segments of a URL template with values, either all with one value or one by
 * one.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.util.Strings;

/**
 * <pre>
 *     desc   : 替换花括号内值
 * </pre>
 */
public class ReplaceBraceValue {


    /** 替换所有花括号中的值
     */
    public static String replaceAllBraces(String rawPath, String value) {
        if(Strings.isNullOrEmpty(rawPath) || Strings.isNullOrEmpty(value)) {
            return rawPath;
        }
        // The reluctant .*? stops each match at the first closing brace, so "/a/{x}/b/{y}" with
        // "7" becomes "/a/7/b/7".
        String path = rawPath.replaceAll("[{].*?[}]", value);
        return path;
    }

    /** 替换多个花括号中的值
     * @param rawUrl url模板
     * @param placeHolderReplaces 替换值集合
     * @return 替换后的url
     */
    public static String replaceBraceValues(String rawUrl, String... placeHolderReplaces) {
        if (Strings.isNullOrEmpty(rawUrl) || placeHolderReplaces == null) {
            return rawUrl;
        }

        for (String item : placeHolderReplaces) {
            if(Strings.isNullOrEmpty(item)) {
                continue;
            }
            // Fills placeholders left to right; an empty item consumes none, so "/{a}/{b}" with
            // "", "9" gives "/9/{b}".
            rawUrl = rawUrl.replaceFirst("[{].*?[}]", item);
        }
        return rawUrl;
    }
}
