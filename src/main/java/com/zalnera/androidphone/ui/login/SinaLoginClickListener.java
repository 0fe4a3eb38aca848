/*
 * Starts Sina login from LoginActivity. It reports the click, creates or reuses the activity's
 * SinaLoginHandler and calls login with the shared listener.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.androidphone.ui.login.oauth.OAuthLoginListener;
import com.zalnera.androidphone.ui.login.oauth.SinaLoginHandler;

class SinaLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    private final OAuthLoginListener listener;

    SinaLoginClickListener(LoginActivity activity, OAuthLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        AccountManager.reportStatus(activity, "login_click_sina");
        // Created on the first click and kept on the activity, so later clicks reuse the same
        // handler.
        if (activity.sinaLogin == null) {
            activity.sinaLogin = new SinaLoginHandler(activity);
        }

        // Progress is shown only when the app is installed; otherwise login starts with no
        // progress shown here.
        if (SinaLoginHandler.isWeiboInstalled(activity)) {
            activity.showProgress(true, "正在启动微博...");
        }

        activity.sinaLogin.login(listener);

    }
}
