/*
 * Forwards each callback unchanged to the wrapped listener, so that AutoLoginListener's follow-up
 * automatic login reaches the original caller; parent records the AutoLoginListener that created
 * it.
 */
package com.zalnera.androidphone.auth;

import com.zalnera.android.data.model.LoginResult;

class ChainedAuthListener implements IAuthUiListener {

    final AutoLoginListener parent;
    private final IAuthUiListener listener;

    ChainedAuthListener(AutoLoginListener parent, IAuthUiListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onComplete(LoginResult result) {
        listener.onComplete(result);
    }

    @Override
    public void onError(String msg) {
        listener.onError(msg);
    }
}
