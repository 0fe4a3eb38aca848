/*
 * Asks, with an authenticated GET, for a user's total message count as a raw string. The public
 * constructor fixes the platform to "aph", takes the username, and reads the login token from
 * AccountPreferences as the auth key, which getHeaders then turns into request headers through
 * CommentSysAuth.
 */
package com.zalnera.android.data.comments.v2comments;

import android.content.Context;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.comments.CommentSysAuth;
import com.zalnera.android.data.comments.model.ReplaceBraceValue;
import com.zalnera.android.util.http.HttpGetService;
import com.zalnera.android.util.http.HttpGetString;

import java.util.Map;

/**
 * (v2) 获得消息列表总消息的数目
 *
 */
public class GetMsgTotalCountV2 extends HttpGetService<HttpGetString> {

    private String platform;
    private String authKey;
    private  String username;

    protected GetMsgTotalCountV2() {
        super(null);
    }

    /** The message count of the user, asked with the logged-in account's token. */
    public GetMsgTotalCountV2(Context context, String username) {
        super(context);
        this.platform = "aph";
        this.username = username;
        // The token is read once, at construction, so a later login or logout does not change a
        // request already built.
        this.authKey = AccountPreferences.getLoginToken(context);
    }

    @Override
    protected String resolveUrl(String template) {
        return ReplaceBraceValue.replaceBraceValues(template, platform,username);
    }

    @Override
    protected Map<String, String> getHeaders() {
        return CommentSysAuth.buildAuthHeaders(authKey);
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.sc.ixraren.com/sc/v2/{platform}/user/{username}/msg/invoke/getcount";
    }

}
