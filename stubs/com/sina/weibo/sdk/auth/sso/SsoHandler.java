// Stand-in for the microblog SDK (com.sina.weibo)'s SsoHandler (sign-in). It records what it was asked (ASKED) and
// answers at once: with a token of the stand-in's own test account, or as a user who cancelled
// when CANCEL is set. No microblog app or server is reached.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.List;

public class SsoHandler {
    public static final String TEST_TOKEN = "STANDIN_WEIBO_TOKEN";
    public static boolean CANCEL = false;
    public static final List<String> ASKED = new ArrayList<String>();

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        ASKED.add("authorize " + authInfo);
        if (CANCEL) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", TEST_TOKEN);
        values.putString("expires_in", "157679999");
        values.putString("uid", "5000");
        listener.onComplete(values);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        ASKED.add("authorizeCallBack " + requestCode + " " + resultCode);
    }
}
