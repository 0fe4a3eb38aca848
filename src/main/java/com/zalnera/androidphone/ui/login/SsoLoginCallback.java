/*
 * Receives the OAuth outcome for LoginActivity. On success it fills the fields, starts sync
 * services and finishes with result code 0 and the login result. On failure it hides progress and
 * toasts the error unless the user cancelled.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.ui.login.oauth.OAuthLoginListener;

class SsoLoginCallback implements OAuthLoginListener {
    final LoginActivity activity;

    SsoLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult info) {
        activity.showProgress(false, "");
        // A null result only hides progress, and the activity stays open.
        if (info != null) {
            activity.usernameField.setText(info.username);
            activity.passwordField.setText("xxxxxxxx");

            activity.startSyncServices();

            LogUtils.info("login success with sso ->");
            activity.finishWithResult(0, info.message, info);
        }
    }

    @Override
    public void showProgress(String message) {
        activity.showProgress(true, message);
    }

    @Override
    public void onFailure(Throwable error, boolean cancel) {
        activity.showProgress(false, "");
        // A cancelled login closes quietly, without a toast.
        if (!cancel) {
            ToastUtil.showLongMsg(activity.getApplicationContext(), error.getMessage());
        }
    }
}
