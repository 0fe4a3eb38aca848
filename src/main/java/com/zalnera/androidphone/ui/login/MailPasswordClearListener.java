/*
 * Empties MailRegLayout's password field on click and moves focus back to it for re-entry.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class MailPasswordClearListener implements View.OnClickListener {
    final MailRegLayout layout;

    MailPasswordClearListener(MailRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.passwordField.setText("");
        layout.passwordField.requestFocus();
    }
}
