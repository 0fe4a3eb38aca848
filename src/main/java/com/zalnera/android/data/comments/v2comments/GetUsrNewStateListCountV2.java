/*
 * Asks for a user's new feed count as a raw string from the CDN host, with platform and username
 * filling the path in that order and no auth headers added; it is the count counterpart of the
 * /feed path GetUsrNewStateListV2 reads.
 */
package com.zalnera.android.data.comments.v2comments;

import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

/**
 * 获取用户自己的新鲜事新消息数
 *
 */
public class GetUsrNewStateListCountV2 extends HttpGetService<HttpGetString> {

    private String platform;
    private String username;

    protected GetUsrNewStateListCountV2() {
        super(null);
    }

    @Override
    protected String resolveUrl(String template) {
        return ReplaceBraceValue.replaceBraceValues(template, platform, username);
    }

    @Override
    protected String getBaseUrl() {
        return "http://apicdn.sc.ixraren.com/sc/v2/{platform}/user/{username}/feed/invoke/getcount";
    }
}
