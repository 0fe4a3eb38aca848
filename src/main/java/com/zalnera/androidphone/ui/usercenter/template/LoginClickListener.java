/*
 * Click handler for the sign action: an account that still needs binding opens the sign page with
 * its user id, and any other account starts a user-data request.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    private final UserCenterInfo info;
    final UserBaseInfoView view;

    LoginClickListener(UserBaseInfoView view, UserCenterInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 尚未绑定的情况
        if (info.isBindingRequired()) {
            view.openSign(true, info.getUserId());
        } else {
            // 避免重复请求
            if (!view.isSigning) {
                // The flag is set before the request, so taps during the request do nothing;
                // UserBaseInfoHandler clears it on messages 2 and 3.
                view.isSigning = true;
                view.requestUserData();
            }
        }
    }
}
