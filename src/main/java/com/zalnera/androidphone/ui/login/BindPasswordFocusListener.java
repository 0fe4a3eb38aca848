/*
 * Gates focus on the new-address input of the mail-binding screen: when the watched view gains
 * focus, the new field keeps a visible cursor only if the password field holds the stored account
 * password.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.vas.gamecenter.R;

class BindPasswordFocusListener implements View.OnFocusChangeListener {
    final BoundMailActivity activity;

    BindPasswordFocusListener(BoundMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            String oldPass = activity.oldMailInput.getText().toString();
            // An empty or mismatched password sends focus back to the password field with an error
            // and hides the new field's cursor.
            if (TextUtils.isEmpty(oldPass)) {
                activity.newMailInput.clearFocus();
                activity.newMailInput.setCursorVisible(false);
                activity.oldMailInput.requestFocus();
                activity.oldMailInput.setError(activity.getString(R.string.err_no_pass));
            } else {
                // Compares against the password kept in AccountPreferences, so the check is local
                // and sends no request.
                if (!AccountPreferences.getPassword(activity).equals(oldPass)) {
                    activity.newMailInput.clearFocus();
                    activity.newMailInput.setCursorVisible(false);
                    activity.oldMailInput.requestFocus();
                    activity.oldMailInput.setError(activity.getString(R.string.wrong_password));
                } else {
                    activity.newMailInput.setCursorVisible(true);
                }
            }
        }
    }
}
