/*
 * Empties LoginActivity's username field on click and moves focus back to it, so typing can resume
 * there.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class LoginUsernameClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginUsernameClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.usernameField.setText("");
        activity.usernameField.requestFocus();
    }
}
