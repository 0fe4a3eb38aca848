/*
 * Applies a username-availability result to MailRegLayout through the checker. A code other than
 * "0" sets hasError, focuses the field and shows the message. A null result or code "0" clears
 * hasError.
 */
package com.zalnera.androidphone.ui.login;

import android.widget.TextView;

import com.zalnera.android.data.model.LoginNameResult;

class UsernameExistResultUpdater implements Runnable {
    final UsernameExistCheckTask checker;
    private final LoginNameResult result;
    private final TextView view;

    UsernameExistResultUpdater(UsernameExistCheckTask checker, LoginNameResult result,
                               TextView view) {
        this.checker = checker;
        this.result = result;
        this.view = view;
    }

    @Override
    public void run() {
        // any code other than "0" is shown as an error on the field
        if (result != null && !"0".equals(result.getCode())) {
            checker.layout.hasError = true;
            view.requestFocus();
            view.setError(result.getMessage());
            // The message is stored on the layout alongside hasError, so it stays available after
            // the field error is shown.
            checker.layout.errorMessage = result.getMessage();
        } else {
            checker.layout.hasError = false;
        }
    }
}
