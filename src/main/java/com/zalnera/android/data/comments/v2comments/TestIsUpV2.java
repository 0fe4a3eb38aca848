/*
 * Asks, with an authenticated GET, whether one feed has been upped by the holder of authKey,
 * returning the raw string body. The public constructor fixes the platform to "aph" and takes the
 * token and feed id; platform and feedId fill the path and authKey becomes the headers.
 */
package com.zalnera.android.data.comments.v2comments;

import android.content.Context;

import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

import java.util.Map;

/**
 * 测试是否喜欢(赞过)这条新鲜事
 *
 */
public class TestIsUpV2 extends HttpGetService<HttpGetString> {

    private String platform;
    private String authKey;
    private String feedId;

    protected TestIsUpV2() {
        super(null);
    }

    /** Whether the user of authKey (the login token) has dinged feed feedId of this app's platform. */
    public TestIsUpV2(Context context, String authKey, String feedId) {
        super(context);
        this.platform = "aph";
        this.authKey = authKey;
        this.feedId = feedId;
    }

    @Override
    protected String resolveUrl(String template) {
        // Passed in placeholder order: platform, then feedid.
        return ReplaceBraceValue.replaceBraceValues(template, platform, feedId);
    }

    @Override
    protected Map<String, String> getHeaders() {
        return CommentSysAuth.buildAuthHeaders(authKey);
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.sc.ixraren.com/sc/v2/{platform}/feed/info/{feedid}/invoke/isup";
    }
}
