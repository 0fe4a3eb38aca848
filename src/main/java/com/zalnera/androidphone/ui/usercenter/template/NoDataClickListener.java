package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.auth.PPTVAuth;

/**
 * Tap on the empty mask of the favourite and group cards: a logged-out user is sent to login (the
 * card's empty text asks for it); otherwise the tap is only consumed.
 */
class NoDataClickListener implements View.OnClickListener {
    final UsercenterLocalItemTemplateView view;

    NoDataClickListener(UsercenterLocalItemTemplateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!AccountPreferences.getLogin(view.context)) {
            PPTVAuth.login(view.context, null);
        }
    }
}
