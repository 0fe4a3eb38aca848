/*
 * Asks, with an authenticated GET, how many new messages a user has, returning the raw string
 * body. Platform and username fill the path and authKey becomes the headers, against the
 * invoke/getnewcount endpoint rather than the total-count one.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

import java.util.Map;

/**
 * (V2)获得消息列表新增消息的数目
 *
 */
public class GetMsgNewCountV2 extends HttpGetService<HttpGetString> {

    private String platform;
    private String authKey;
    private  String username;

    protected GetMsgNewCountV2() {
        super(null);
    }

    @Override
    protected String resolveUrl(String template) {
        // Passed in placeholder order: platform, then username.
        return ReplaceBraceValue.replaceBraceValues(template, platform, username);
    }

    @Override
    protected Map<String, String> getHeaders() {
        return CommentSysAuth.buildAuthHeaders(authKey);
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.sc.ixraren.com/sc/v2/{platform}/user/{username}/msg/invoke/getnewcount";
    }
}
