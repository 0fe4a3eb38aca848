// Stand-in for the microblog SDK (com.sina.weibo)'s AuthInfo (app key, redirect address and scope of a sign-in).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        return appKey + " " + redirectUrl + " " + scope;
    }
}
