/*
 * Starts a login from LoginActivity, using the saved third-party mode only when the entered
 * username matches the saved one.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isThirdPartLogin = AccountPreferences.isThirdPartLogin(activity);
        String username = activity.usernameField.getText().toString() + "";

        // the third-party flag only applies to the account that was saved with it
        if (isThirdPartLogin) {
            // Exact, case-sensitive compare: a typed "Bob" against a saved "bob" falls back to
            // password login.
            if (!username.equals(AccountPreferences.getUsername(activity.getApplicationContext()))) {
                isThirdPartLogin = false;
            }
        }
        activity.doLogin(isThirdPartLogin);

    }
}
