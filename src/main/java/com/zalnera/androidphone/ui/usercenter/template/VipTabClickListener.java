/*
 * Click handler that calls the view's openVip with the VIP tab's source label.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class VipTabClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    VipTabClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openVip("personalcenter_viptab");
    }
}
