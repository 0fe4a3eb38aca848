/*
 * Click handler: any tap calls openSettings on the owning UserBaseInfoView, and the tapped view
 * itself is ignored.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    RefreshClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openSettings();
    }
}
