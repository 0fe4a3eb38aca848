/*
 * Click handler that opens the personal detail page with the VIP and yearly-VIP flags read from
 * the UserCenterInfo at the moment of the tap.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class UserActionClickListener implements View.OnClickListener {
    private final UserCenterInfo info;
    final UserBaseInfoView view;

    UserActionClickListener(UserBaseInfoView view, UserCenterInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        view.openPersonalDetail(info.isVip(), info.isYearVip());
    }
}
