/*
 * Starts Weixin login from LoginActivity. It reports the click, creates the activity's
 * WeixinLoginHandler on first use and calls login with the listener.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.androidphone.ui.login.oauth.OAuthLoginListener;
import com.zalnera.androidphone.ui.login.oauth.WeixinLoginHandler;

class WeixinLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    private final OAuthLoginListener listener;

    WeixinLoginClickListener(LoginActivity activity, OAuthLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AccountManager.reportStatus(activity, "login_click_wx");
        // No progress is shown here, unlike the QQ and Sina buttons, and the handler is reused on
        // later clicks.
        if (activity.wxLogin == null) {
            activity.wxLogin = new WeixinLoginHandler(activity);
        }

        activity.wxLogin.login(listener);

    }
}
