/*
 * Button click handler that starts the login flow by calling the owning activity's login().
 */
package com.zalnera.plugin.gamecenter.impl.login;

import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener
{

    LoginClickListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.login();
    }

    final LoginActivity activity;
}
