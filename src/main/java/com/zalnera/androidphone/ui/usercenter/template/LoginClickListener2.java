/*
 * Click handler that starts the login flow only when the stored account state says the user is
 * logged out; a click while logged in does nothing.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.auth.PPTVAuth;

class LoginClickListener2 implements View.OnClickListener {
    final UsercenterLocalItemTemplateView view;

    LoginClickListener2(UsercenterLocalItemTemplateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (!AccountPreferences.getLogin(this.view.context)) {
            PPTVAuth.login(this.view.context, null);
        }
    }
}
