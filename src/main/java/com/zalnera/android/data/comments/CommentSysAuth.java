/*
 * Builds request headers from a login token for the comment and sync calls.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.util.Maps;
import com.zalnera.android.util.Strings;

import java.util.Map;

public class CommentSysAuth {
    public static Map<String, String> buildAuthHeaders(String token) {
        Map<String, String> headers = Maps.newMap();
        // A null or empty token gives an empty map, so no Authorization header is sent. For
        // example, token 'abc' gives the header 'tk=abc'.
        if (!Strings.isNullOrEmpty(token)) {
            headers.put("Authorization", "tk=" + token);
        }
        return headers;
    }
}
