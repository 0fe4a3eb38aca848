/*
 * Wraps a caller's IAuthUiListener: cancel and error pass straight through, while a completed
 * login triggers a second automatic login call, and the ChainedAuthListener handed to that call
 * forwards its outcome to the caller.
 */
package com.zalnera.androidphone.auth;

import android.content.Context;

import com.zalnera.android.data.model.LoginResult;

class AutoLoginListener implements IAuthUiListener {
    private final IAuthUiListener listener;
    private final Context context;

    AutoLoginListener(IAuthUiListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(LoginResult result) {
        // The first result is dropped here.
        PPTVAuth.autoLogin(context,
                new ChainedAuthListener(this, listener));
    }

    @Override
    public void onError(String msg) {
        listener.onError(msg);
    }
}
