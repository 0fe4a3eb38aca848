/*
 * Login callback used by the favourite click handler: cancel and error do nothing, and a completed
 * login reloads the post through the activity.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.auth.IAuthUiListener;

class LoginAuthListener implements IAuthUiListener {
    final FavouriteClickListener clickHandler;

    LoginAuthListener(FavouriteClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Cancelling leaves the page as it was, and no favourite request is sent.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onComplete(LoginResult result) {
        clickHandler.activity.loadPost();
    }
}
