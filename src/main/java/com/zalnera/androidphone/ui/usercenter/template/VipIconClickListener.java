/*
 * Click handler that calls the view's openVip with the source label of the VIP icon, so the tap is
 * tagged with where it came from.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class VipIconClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    VipIconClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openVip("personalcenter_vipicon");
    }
}
