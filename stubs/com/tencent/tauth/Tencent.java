// Stand-in for the social sign-in SDK (com.tencent.tauth)'s Tencent entry point (sign-in and share). It records what it was
// asked (ASKED) and answers at once: as the stand-in's own test account, or as a user who cancelled
// when CANCEL is set. No social app or server is reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    public static final String TEST_OPENID = "STANDIN_QQ_OPENID";
    public static final String TEST_NICKNAME = "qq_test_user";
    public static boolean CANCEL = false;
    public static final List<String> ASKED = new ArrayList<String>();

    private final String appId;
    private boolean ready = false;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isReady() {
        return ready;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        ASKED.add("login " + appId + " " + scope);
        if (CANCEL) {
            listener.onCancel();
            return 0;
        }
        ready = true;
        listener.onComplete(json("{\"ret\":0,\"openid\":\"" + TEST_OPENID
                + "\",\"access_token\":\"STANDIN_QQ_TOKEN\",\"expires_in\":7776000}"));
        return 0;
    }

    public void logout(Context context) {
        ASKED.add("logout");
        ready = false;
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
        ASKED.add("request " + httpMethod + " " + graphPath);
        listener.onComplete(json("{\"ret\":0,\"nickname\":\"" + TEST_NICKNAME
                + "\",\"figureurl_qq_1\":\"http://qzapp.example/standin/40\"}"), state);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    private void share(String what, Bundle params, IUiListener listener) {
        ASKED.add(what + " " + params);
        if (CANCEL) {
            listener.onCancel();
        } else {
            listener.onComplete(json("{\"ret\":0}"));
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
