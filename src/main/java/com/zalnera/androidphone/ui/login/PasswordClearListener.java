/*
 * Empties the password field of the username registration layout and puts focus back on it when
 * clicked.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class PasswordClearListener implements View.OnClickListener {
    final UsernameRegLayout layout;

    PasswordClearListener(UsernameRegLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        layout.passwordField.setText("");
        layout.passwordField.requestFocus();
    }
}
