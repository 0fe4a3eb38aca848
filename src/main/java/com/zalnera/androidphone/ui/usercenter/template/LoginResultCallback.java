/*
 * After the login helper reports a refresh, successful or not, posts message 5, which makes
 * UserBaseInfoHandler redraw level and score.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import com.zalnera.androidphone.ui.login.GradeCallback;

class LoginResultCallback implements GradeCallback {
    final UserBaseInfoHandler handler;

    LoginResultCallback(UserBaseInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRefreshed(
            final boolean success
    ) {
        handler.view.handler.sendEmptyMessage(5);
    }
}
