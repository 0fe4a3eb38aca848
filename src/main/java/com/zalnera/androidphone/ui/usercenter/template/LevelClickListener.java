package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

/**
 * The level label opens the user level screen.
 */
class LevelClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    LevelClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openUserLevel();
    }
}
