/*
 * Empties LoginActivity's password field on click and moves focus back to it, so typing can resume
 * there.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class LoginPasswordClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordField.setText("");
        activity.passwordField.requestFocus();
    }
}
