package com.zalnera.androidphone.ui.share;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.zalnera.androidphone.ui.share.renren.UrlParser;

import android.os.Bundle;

/**
 * OAuth 2.0 授权的分享平台：授权页回调到 getRedirectUrl()，回调地址带上 access_token（或 code）
 */
public abstract class OAuth20Target extends ShareHandler {

    public abstract String getAuthUrl();

    public boolean isRedirectUrl(String url) {
        return getRedirectUrl() != null && url.startsWith(getRedirectUrl());
    }

    public boolean isAuthRedirect(String url) {
        return isRedirectUrl(url);
    }

    /**
     * 回调地址中带有授权结果时返回该地址，交给 handleAuthCallback；否则返回 null（如用户拒绝）
     */
    public String extractCode(String url) {
        Bundle bundle = UrlParser.parseUrl(url);
        return bundle.containsKey("access_token") || bundle.containsKey("code") ? url : null;
    }

    /**
     * 保存回调地址中的 token，成功返回 true
     */
    public boolean handleAuthCallback(String url) {
        Bundle bundle = UrlParser.parseUrl(url);
        String accessToken = bundle.getString("access_token");
        if (TextUtils.isEmpty(accessToken) || prefs == null) {
            return false;
        }
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("access_token", accessToken);
        ed.putString("expires_in", bundle.getString("expires_in"));
        ed.putString("screen_name", bundle.getString("name"));
        ed.commit();
        return true;
    }

    /**
     * 清除授权页的登录状态
     */
    public void clearSession() {
        try {
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
            // no web view in this process
        }
    }

    @Override
    public int getType() {
        return 2;
    }
}
