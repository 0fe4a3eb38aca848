/*
 * Click handler that passes any tap on its view to the owning UserBaseInfoView's checkLogin.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    InfoClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.checkLogin();
    }
}
