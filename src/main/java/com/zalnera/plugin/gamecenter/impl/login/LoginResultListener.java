/*
 * Receives the login task's outcome on the main thread and hides the progress dialog. On success
 * it closes the activity and passes the account data to the static sLoginListener; otherwise it
 * shows the error message in a long toast.
 */
package com.zalnera.plugin.gamecenter.impl.login;

import android.widget.Toast;

import org.json.JSONObject;

class LoginResultListener implements LoginActivity$LoginListener
{

    LoginResultListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean flag, String s, JSONObject jsonobject)
    {
        activity.showProgress(false);
        if(flag)
        {
            activity.finish();
            if(LoginActivity.sLoginListener != null)
                LoginActivity.sLoginListener.onLoginResult(jsonobject);
        } else
        {
            Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_LONG).show();
        }
    }

    final LoginActivity activity;
}
