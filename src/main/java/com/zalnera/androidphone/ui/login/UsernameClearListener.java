/*
 * Empties the username field of the registration layout and puts focus back on it when clicked.
 */
package com.zalnera.androidphone.ui.login;

import android.view.View;

class UsernameClearListener implements View.OnClickListener {
    final UsernameRegLayout layout;

    UsernameClearListener(UsernameRegLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        layout.usernameField.setText("");
        layout.usernameField.requestFocus();
    }
}
