/*
 * Empties the confirm-password field of the username registration layout and puts focus back on it
 * when clicked.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class ConfirmClearListener implements View.OnClickListener {
    final UsernameRegLayout layout;

    ConfirmClearListener(UsernameRegLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        layout.confirmField.setText("");
        layout.confirmField.requestFocus();
    }
}
