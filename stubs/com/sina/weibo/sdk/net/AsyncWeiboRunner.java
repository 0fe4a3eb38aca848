// Stand-in for the microblog SDK (com.sina.weibo)'s AsyncWeiboRunner (open API calls). It records what it was asked (ASKED)
// and answers as the stand-in's own test account: its uid for account/get_uid, its profile for
// users/show, "true" for revokeoauth2. No server is reached.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.List;

public class AsyncWeiboRunner {
    public static final long TEST_UID = 5550001L;
    public static final String TEST_NAME = "weibo_test_user";
    public static final List<String> ASKED = new ArrayList<String>();

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        ASKED.add(httpMethod + " " + url + " " + params);
        if (listener == null) {
            return;
        }
        if (!SsoHandler.TEST_TOKEN.equals(params.get("access_token"))) {
            listener.onWeiboException(new WeiboException("invalid_access_token"));
        } else if (url.endsWith("/account/get_uid.json")) {
            listener.onComplete("{\"uid\":" + TEST_UID + "}");
        } else if (url.endsWith("/users/show.json")) {
            listener.onComplete("{\"id\":" + params.get("uid") + ",\"name\":\"" + TEST_NAME
                    + "\",\"profile_image_url\":\"http://tp.example/standin/50\"}");
        } else {
            listener.onComplete("{\"result\":\"true\"}");
        }
    }
}
