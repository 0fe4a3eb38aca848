/*
 * On click, and only when validateAll passes, sends the email and password to the layout's
 * listener; the confirmation is not passed on.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class MailRegSubmitListener implements View.OnClickListener {

    final MailRegLayout layout;

    MailRegSubmitListener(MailRegLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.validateAll()) {
            layout.listener.onRegister(layout.emailField.getText().toString(),
                    layout.passwordField.getText().toString());
        }
    }
}
