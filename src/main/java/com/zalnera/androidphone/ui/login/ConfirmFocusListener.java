/*
 * Keeps the confirm-password field from taking focus until the username and then the password
 * validate, sending focus to the first invalid field and hiding the confirm cursor.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class ConfirmFocusListener implements View.OnFocusChangeListener {
    final UsernameRegLayout layout;

    ConfirmFocusListener(UsernameRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!layout.validateUsername()) {
                layout.usernameField.requestFocus();
                layout.confirmField.clearFocus();
                layout.confirmField.setCursorVisible(false);
            } else {
                // Starts the asynchronous username existence check once the username is valid; its
                // answer arrives later through UsernameCheckTask.
                layout.checkUsernameExists();

                if (!layout.validatePassword()) {
                    layout.passwordField.requestFocus();
                    layout.confirmField.clearFocus();
                    layout.confirmField.setCursorVisible(false);
                } else {
                    layout.confirmField.setCursorVisible(true);
                }
            }
        }
    }
}
