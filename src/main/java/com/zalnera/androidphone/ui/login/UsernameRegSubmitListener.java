/*
 * Submits username registration when the username, the password and the password match all
 * validate; the && chain stops at the first failure, so a later check runs only after the earlier
 * ones pass.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class UsernameRegSubmitListener implements View.OnClickListener {
    final UsernameRegLayout layout;

    UsernameRegSubmitListener(UsernameRegLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        if (layout.validateUsername() && layout.validatePassword() && layout.validatePasswordMatch()) {
            layout.callback.onRegister(layout.usernameField.getText().toString(), layout.passwordField.getText()
                    .toString());
        }
    }
}
