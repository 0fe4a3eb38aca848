/*
 * Click handler that calls the view's openVip with the yearly-VIP icon's source label, marking
 * this entry point.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class YearIconClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    YearIconClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openVip("personalcenter_yearicon");
    }
}
