/*
 * Builds a header map with an Authorization value of "tk=" plus the token. A null or empty token
 * yields an empty map, not null.
 */
package com.zalnera.android.data.social;

import com.zalnera.android.util.Maps;
import com.zalnera.android.util.Strings;

import java.util.Map;

public class AuthHeaders {
    public static Map<String, String> headersFor(String token) {
        Map<String, String> headers = Maps.newHashMap();
        if (!Strings.isNullOrEmpty(token)) {
            headers.put("Authorization", "tk=" + token);
        }
        return headers;
    }
}
