package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

/**
 * The points label opens the points screen.
 */
class ScoreClickListener implements View.OnClickListener {
    final UserBaseInfoView view;

    ScoreClickListener(UserBaseInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openMyScore();
    }
}
