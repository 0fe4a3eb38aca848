/*
 * Shows or hides the clear button beside one of three registration fields, depending on whether
 * that field currently holds any text.
 */
package com.zalnera.androidphone.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearIconWatcher implements TextWatcher {
    final UsernameRegLayout layout;
    /**
     * 1 selects the username button, 2 the password button, 3 the second password button; any
     * other value makes the watcher do nothing.
     */
    private int fieldIndex;

    public ClearIconWatcher(UsernameRegLayout layout, int fieldIndex) {
        this.layout = layout;
        this.fieldIndex = fieldIndex;
    }

    public void afterTextChanged(Editable s) {
        if (fieldIndex == 1) {
            if (s.length() > 0) {
                layout.usernameClearButton.setVisibility(View.VISIBLE);
            } else {
                // The username button turns INVISIBLE and keeps its space, while the two password
                // buttons below turn GONE and free theirs.
                layout.usernameClearButton.setVisibility(View.INVISIBLE);
            }
        } else if (fieldIndex == 2) {
            if (s.length() > 0) {
                layout.passwordClearButton.setVisibility(View.VISIBLE);
            } else {
                layout.passwordClearButton.setVisibility(View.GONE);
            }
        } else if (fieldIndex == 3) {
            if (s.length() > 0) {
                layout.password2ClearButton.setVisibility(View.VISIBLE);
            } else {
                layout.password2ClearButton.setVisibility(View.GONE);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
