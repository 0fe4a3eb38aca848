/*
 * Shows a clear button on MailRegLayout for a field while that field holds text. Index 1 is the
 * username field, 2 the password and 3 the confirmation. Any other index changes nothing.
 */
package com.zalnera.androidphone.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MailFieldWatcher implements TextWatcher {
    final MailRegLayout layout;
    private int fieldIndex;

    public MailFieldWatcher(MailRegLayout layout, int fieldIndex) {
        this.layout = layout;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fieldIndex == 1) {
            if (s.length() > 0) {
                layout.usernameClear.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, unlike the two password buttons, so the empty
                // username row keeps the button's space.
                layout.usernameClear.setVisibility(View.INVISIBLE);
            }
        } else if (fieldIndex == 2) {
            if (s.length() > 0) {
                layout.passwordClear.setVisibility(View.VISIBLE);
            } else {
                layout.passwordClear.setVisibility(View.GONE);
            }
        } else if (fieldIndex == 3) {
            if (s.length() > 0) {
                layout.password2Clear.setVisibility(View.VISIBLE);
            } else {
                layout.password2Clear.setVisibility(View.GONE);
            }
        }
    }
}
