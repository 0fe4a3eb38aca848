/*
 * When the watched view gains focus, sends focus back to the username field if the username is
 * invalid; otherwise starts the username existence check and shows the password cursor.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class MobileFocusListener implements View.OnFocusChangeListener {
    final UsernameRegLayout layout;

    MobileFocusListener(UsernameRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!layout.validateUsername()) {
                layout.usernameField.requestFocus();
                layout.passwordField.clearFocus();
                layout.passwordField.setCursorVisible(false);
            } else {
                layout.checkUsernameExists();
                layout.passwordField.setCursorVisible(true);
            }
        }
    }
}
