/*
 * Starts QQ login from LoginActivity. It shows progress, reports the click, then hands the
 * OAuthLoginListener to a QqLoginHost kept on the activity.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.androidphone.ui.login.oauth.OAuthLoginListener;
import com.zalnera.androidphone.ui.login.oauth.QqLoginHost;

class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    private final OAuthLoginListener listener;

    QqLoginClickListener(LoginActivity activity, OAuthLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(true, "正在启动QQ...");
        AccountManager.reportStatus(activity, "login_click_qq");

        // Created on the first click and reused on later clicks through the activity field.
        if (activity.qqLogin == null) {
            activity.qqLogin = new QqLoginHost(activity);
        }
        activity.qqLogin.login(listener);

    }
}
