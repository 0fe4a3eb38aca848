/*
 * Empties MailRegLayout's confirmation password field on click and moves focus back to it for
 * re-entry.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class MailConfirmClearListener implements View.OnClickListener {
    final MailRegLayout layout;

    MailConfirmClearListener(MailRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.confirmPasswordField.setText("");
        layout.confirmPasswordField.requestFocus();
    }
}
