/*
 * Runnable that refreshes the login cookies. It asks LoginService for a login result using the
 * stored username and login token, then saves a formatted cookie string, the cookie JSON and the
 * cookie URL to preferences. If the user is still marked as logged in, it pushes the stored
 * cookies to that URL through AccountCookieUtils. Any exception is logged and swallowed, so steps
 * already completed keep their writes and later steps are skipped.
 */
package com.zalnera.android.data.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnera.android.data.passport.BaseRequest;
import com.zalnera.android.data.passport.LoginResult;
import com.zalnera.android.data.passport.LoginService;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PreferencesUtils;

class CookieSyncTask implements Runnable {
    private final Context context;

    CookieSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            BaseRequest req = new BaseRequest(this.context);
            req.appId = AccountPreferences.getUsername(this.context);
            req.appToken = AccountPreferences.getLoginToken(this.context);
            LoginService loginService = new LoginService(req);
            LoginResult loginResult = loginService.fetchLoginResult();
            // Each field goes through %s, so a null field appears as the text "null" in the saved
            // string.
            String cookie = String.format(" PPKey=%s; PPName=%s; UDI=%s; ppToken=%s; BlogBind=%s", new Object[]{loginResult.ppKey, loginResult.ppName, loginResult.udi, loginResult.ppToken, loginResult.blogBind});
            LogUtils.error("---set the cookie---");
            if (!TextUtils.isEmpty(cookie)) {
                SharedPreferences.Editor et = PreferencesUtils.getEditor(this.context);
                et.putString("COOKIE_PREF", cookie);
                et.commit();
            }
            AccountPreferences.putCookieJson(this.context, loginResult.cookieJson);
            // The cookie URL is saved before the login check, so setCookies reads back the value
            // just stored.
            AccountPreferences.setCookieUrlInfo(this.context, loginService.getCookieUrl());
            if (AccountPreferences.getLogin(this.context)) {
                new AccountCookieUtils(this.context).setCookies(AccountPreferences.getCookieUrlInfo(this.context), false);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }
}
