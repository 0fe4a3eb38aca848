/*
 * Submits phone registration: when validateAll passes, hands phone, password and verification
 * code, in that order, to the layout's listener.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class PhoneRegSubmitListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegSubmitListener(PhoneRegLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        if (layout.validateAll()) {
            layout.listener.onRegisterWithConfirm(layout.phoneField.getText().toString(), layout.passwordField.getText()
                    .toString(), layout.codeField.getText().toString());
        }
    }
}
