/*
 * Receives login outcomes for a UserBaseInfoView through the IAuthUiListener callbacks; all three
 * callback bodies are empty, so completion, error and cancel leave the view unchanged.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.auth.IAuthUiListener;

class AuthListener implements IAuthUiListener {
    final UserBaseInfoView view;

    AuthListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onComplete(
            LoginResult result
    ) {
    }

    @Override
    public void onError(
            String msg
    ) {
    }

    @Override
    public void onCancel() {
    }
}
