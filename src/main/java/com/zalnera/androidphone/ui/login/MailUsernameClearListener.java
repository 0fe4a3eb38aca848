/*
 * Empties MailRegLayout's email field on click and moves focus back to it for re-entry.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class MailUsernameClearListener implements View.OnClickListener {
    final MailRegLayout layout;

    MailUsernameClearListener(MailRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.emailField.setText("");
        layout.emailField.requestFocus();
    }
}
