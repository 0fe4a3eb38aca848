/*
 * Gives page script, through the methods marked @JavascriptInterface, access to user, device,
 * login, share and navigation features. Results go back through callback(), which wraps code,
 * message and content into JSON and runs methodName('<json>') through loadUrl on the UI thread.
 * The Context is cast to Activity for runOnUiThread, dialogs and finish, so it must be an
 * Activity. Login and share results arrive later through listeners, so the page function name
 * waits in loginCallbackName or shareCallbackName until then. A new request replaces the stored
 * name.
 */
package com.zalnera.androidphone.web.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.account.LoginListener;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.androidphone.auth.IAuthUiListener;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareDialog;
import com.zalnera.androidphone.ui.usercenter.vip.VipActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JsExternal {
    public static final String INTERFACE_NAME = "external";
    public static final int LOGIN_REQUEST_CODE = 917;
    public static final int SHARE_REQUEST_CODE = 918;
    /**
     * Read when the login listener fires, not when userLogin is called, so a later userLogin
     * changes who receives an earlier result.
     */
    String loginCallbackName;
    private final String MESSAGE_OK = "ok";
    private final int CODE_SUCCESS = 1;
    private final int CODE_FAILURE = 0;
    /**
     * Overwritten by each socialShare or share call, so only the latest caller gets the result.
     */
    String shareCallbackName;
    /**
     * Shared by every ShareDialog this bridge opens. Code 200 is reported as 1 "ok", any other
     * code as 0 "share failure!", and OAuth results are ignored.
     */
    ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onShareResult(int shareType, int code, String message) {
            if (code == 200) {
                JsExternal.this.callback(JsExternal.this.shareCallbackName, 1, "ok", null);
            } else {
                JsExternal.this.callback(JsExternal.this.shareCallbackName, 0, "share failure!", null);
            }
        }

        @Override
        public void onOAuthResult(int shareType, String message) {
        }
    };
    private ShareDialog shareDialog;
    private Context context;
    private WebView mWebView;

    public JsExternal(Context context, WebView webView) {
        this.context = context;
        this.mWebView = webView;
    }

    /**
     * Builds an object with code, message and content, where null content becomes an empty string.
     * For example, code 1, "ok" and {"a":1} give {"code":1,"message":"ok","content":{"a":1}}. Does
     * nothing without a WebView.
     */
    @JavascriptInterface
    final void callback(String methodName, int code, String message, JSONObject content) {
        if (this.mWebView != null) {
            JSONObject jo = new JSONObject();
            // If building the JSON fails, res stays null and the page function receives the text
            // 'null'.
            String res = null;
            try {
                jo.put("code", code);
                jo.put("message", message);
                jo.put("content", content == null ? "" : content);
                res = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 转义后放入单引号的 JS 字符串中
            if (res != null) {
                // Backslashes are doubled first so that the escapes added for quotes are not
                // doubled again; it's becomes it\'s inside the quoted literal.
                res = res.replace("\\", "\\\\").replace("'", "\\'");
            }
            // 页面的调用在 JavaBridge 线程上，WebView 只能在主线程使用
            final String script = "javascript: " + methodName + "('" + res + "')";
            ((Activity) this.context).runOnUiThread(new Runnable() {
                public void run() {
                    mWebView.loadUrl(script);
                }
            });
        }
    }

    @JavascriptInterface
    public void currentUserInfo(final String callbackName) {
        // Only logged-in users get data. Third-party logins get their base object rebuilt from
        // preferences, while others reuse the stored login result JSON. Both then gain userName,
        // nickname and three cookie values, and a missing cookie gives an empty string through
        // optString.
        if (AccountPreferences.getLogin(this.context)) {
            try {
                JSONObject info = new JSONObject();
                if (AccountPreferences.isThirdPartLogin(this.context)) {
                    info = getThirdLoginResultJson(this.context);
                } else {
                    info = new JSONObject(AccountPreferences.getLoginResultJson(this.context));
                }
                info.put("userName", AccountPreferences.getUsername(this.context));
                info.put("nickname", AccountPreferences.getNickName(this.context));
                JSONObject cookies = new JSONObject(AccountPreferences.getCookieJson(this.context));
                info.put("PPKey", cookies.optString("PPKey"));
                info.put("PPName", cookies.optString("PPName"));
                info.put("UDI", cookies.optString("UDI"));
                callback(callbackName, 1, "ok", info);
            } catch (JSONException e) {
                callback(callbackName, 0, "JSONException", null);
                e.printStackTrace();
            }
        } else {
            callback(callbackName, 0, "user not login", null);
        }
    }

    @JavascriptInterface
    private JSONObject getThirdLoginResultJson(Context context) {
        JSONObject object;
        try {
            JSONObject object2 = new JSONObject();
            object2.put("token", AccountPreferences.getLoginToken(context));
            JSONObject vipinfo = new JSONObject();
            vipinfo.put("viptype", AccountPreferences.isVip(context) ? 1 : 0);
            vipinfo.put("isyearvip", AccountPreferences.isYearVip(context) ? 1 : 0);
            vipinfo.put("validdate", AccountPreferences.getVipValidDate(context));
            object2.put("vipinfo", vipinfo);
            JSONObject userprofile = new JSONObject();
            userprofile.put("facepic", AccountPreferences.getAvatarURL(context));
            userprofile.put("birthday", AccountPreferences.getBirthday(context));
            userprofile.put("username", AccountPreferences.getUsername(context));
            userprofile.put("level", ParseUtil.parseInt(AccountPreferences.getLevel(context)));
            userprofile.put("nickname", AccountPreferences.getNickName(context));
            userprofile.put("province", AccountPreferences.getProvince(context));
            userprofile.put("city", AccountPreferences.getCity(context));
            userprofile.put("gender", AccountPreferences.getGender(context));
            userprofile.put("experience", ParseUtil.parseLong(AccountPreferences.getScore(context)));
            object2.put("userprofile", userprofile);
            object = object2;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            object = null;
        }
        return object;
    }

    @JavascriptInterface
    public void logv(String format, String message) {
        // A null tag is rejected, while a null message is logged as the text "null" through the +
        // "" concatenation.
        if (format == null) {
            throw new IllegalArgumentException();
        }
        Log.v(format, message + "");
    }

    @JavascriptInterface
    public void sendSMS(String mobiles, String message, String message2) {
        // Opens the messaging app with recipients and body filled in rather than sending the
        // message itself.
        Uri smsToUri = Uri.parse("smsto:" + mobiles);
        Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
        intent.putExtra("sms_body", message);
        this.context.startActivity(intent);
    }

    @JavascriptInterface
    public void currentDeviceInfo(String callbackName) {
        JSONObject deviceInfo = new JSONObject();
        try {
            // appid carries the app version code as a string, and ostype is a fixed value.
            deviceInfo.put("udid", UUIDDatabaseHelper.getInstance(this.context).getUUID());
            deviceInfo.put("osv", Build.VERSION.RELEASE);
            deviceInfo.put("dm", Build.MODEL);
            deviceInfo.put("tunnel", DataService.getReleaseChannel());
            deviceInfo.put("appv", DeviceInfo.getAppVersionName(this.context));
            deviceInfo.put("appid", String.valueOf(DeviceInfo.getAppVersionCode(this.context)));
            deviceInfo.put("ostype", "aph");
            callback(callbackName, 1, "ok", deviceInfo);
        } catch (JSONException e) {
            callback(callbackName, 0, "JSONException", null);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sgetdeviceInfo(String callbackName) {
        JSONObject deviceInfo = new JSONObject();
        try {
            String udid = UUIDDatabaseHelper.getInstance(this.context).getUUID();
            deviceInfo.put("udid", udid);
            deviceInfo.put("osv", Build.VERSION.RELEASE);
            deviceInfo.put("dm", Build.MODEL);
            deviceInfo.put("tunnel", DataService.getReleaseChannel());
            deviceInfo.put("appv", DeviceInfo.getAppVersionName(this.context));
            deviceInfo.put("appid", String.valueOf(DeviceInfo.getAppVersionCode(this.context)));
            deviceInfo.put("ostype", "aph");
            deviceInfo.put("tk", MD5.MD5_32(MD5.MD5_32(udid + Build.MODEL + "TOKEN_SALT_PLACEHOLDER")));
            callback(callbackName, 1, "ok", deviceInfo);
        } catch (JSONException e) {
            callback(callbackName, 0, "JSONException", null);
        }
    }

    @JavascriptInterface
    public String getUDID() {
        if (this.context == null) {
            return null;
        }
        return UUIDDatabaseHelper.getInstance(this.context).getUUID();
    }

    @JavascriptInterface
    public void socialShare(String param, String shareCallBack) {
        // Stored before the dialog opens because the result comes back later through
        // shareListener.
        this.shareCallbackName = shareCallBack;
        // Built from param on the calling thread; only the dialog creation and display are posted.
        final ShareContent shareContent = new ShareContent(param);
        // 对话框只能在主线程创建和显示
        ((Activity) this.context).runOnUiThread(new Runnable() {
            public void run() {
                shareDialog = new ShareDialog(context, shareContent, shareListener);
                shareDialog.show();
            }
        });
    }

    /**
     * Script calls with three arguments do nothing and get no callback.
     */
    @JavascriptInterface
    @Deprecated
    public void socialShare(String jsCallBack, String title, String shareParam) {
    }

    @JavascriptInterface
    public void userBackLogin(final String method) {
        AccountManager.addListener(new LoginListener() {
            @Override
            public void onLogin() {
                JsExternal.this.callback(method, 1, "ok", new JSONObject());
            }

            @Override
            public void onLogout() {
            }
        });
        PPTVAuth.autoLogin(this.context);
    }

    @JavascriptInterface
    public void userLogin(String callName) {
        if (AccountPreferences.getLogin(this.context)) {
            currentUserInfo(callName);
            return;
        }
        this.loginCallbackName = callName;
        PPTVAuth.login(this.context, new IAuthUiListener() {
            @Override
            public void onComplete(LoginResult result) {
                JsExternal.this.currentUserInfo(JsExternal.this.loginCallbackName);
            }

            @Override
            public void onCancel() {
                JsExternal.this.callback(JsExternal.this.loginCallbackName, 0, "", new JSONObject());
            }

            @Override
            public void onError(String message) {
                JsExternal.this.callback(JsExternal.this.loginCallbackName, 0, message, new JSONObject());
            }
        }, new Bundle[0]);
    }

    @JavascriptInterface
    public void goToHistory(String goToHistoryCallbackName, String title) {
        if (!((Activity) this.context).isFinishing()) {
            Intent intent = new Intent(this.context, VipActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_order_id", goToHistoryCallbackName);
            this.context.startActivity(intent);
            ((Activity) this.context).finish();
        }
    }

    @JavascriptInterface
    public void share(String param, String shareCallBack) {
        this.shareCallbackName = shareCallBack;
        final ShareContent shareContent = new ShareContent(param);
        // 对话框只能在主线程创建和显示
        ((Activity) this.context).runOnUiThread(new Runnable() {
            public void run() {
                shareDialog = new ShareDialog(context, shareContent, shareListener);
                shareDialog.show();
            }
        });
    }
}
