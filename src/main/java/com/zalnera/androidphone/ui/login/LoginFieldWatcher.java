/*
 * Toggles the login screen's buttons as text changes. fieldIndex 1 drives the username clear
 * button. Index 2 drives the password clear button and the forget-password button, which show in
 * turn. Any other index changes nothing.
 */
package com.zalnera.androidphone.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框监听
 */
class LoginFieldWatcher implements TextWatcher {
    final LoginActivity activity;
    private int fieldIndex;

    public LoginFieldWatcher(LoginActivity activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fieldIndex == 1) {
            if (s.length() > 0) {
                activity.usernameClear.setVisibility(View.VISIBLE);
            } else {
                activity.usernameClear.setVisibility(View.GONE);
            }
        } else if (fieldIndex == 2) {
            // A non-empty password shows the clear button and hides forget-password; emptying the
            // field swaps them back.
            if (s.length() > 0) {
                activity.passwordClear.setVisibility(View.VISIBLE);
                activity.forgetPasswordButton.setVisibility(View.GONE);
            } else {
                activity.passwordClear.setVisibility(View.GONE);
                activity.forgetPasswordButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
