/*
 * Validates the password and new-address fields on the mail-binding screen, then fills an
 * EmailBindRequest on the activity and asks it to start binding. The checks run in order and stop
 * at the first failing field, which gets an inline error.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.EmailBindRequest;
import com.zalnera.vas.gamecenter.R;

class BindMailSubmitListener implements View.OnClickListener {
    final BoundMailActivity activity;

    BindMailSubmitListener(BoundMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (TextUtils.isEmpty(activity.oldMailInput.getText().toString())) {
            activity.oldMailInput.setError(activity.getString(R.string.err_no_pass));
            return;
        }

        if (TextUtils.isEmpty(activity.newMailInput.getText().toString())) {
            activity.newMailInput.setError(activity.getString(R.string.err_no_mail));
            return;
        }

        String mailFormatReg = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        if (!activity.newMailInput.getText().toString().matches(mailFormatReg)) {
            activity.newMailInput.setError(activity.getString(R.string.err_mail_format));
            return;
        }

        // matches() requires a full match and \w excludes spaces, so input that passed has no
        // surrounding spaces and trim() leaves it unchanged.
        activity.mailAddress = activity.newMailInput.getText().toString().trim();

        // Disabling the clicked bind button blocks a second submit while the request runs;
        // BindMailHandler re-enables it on failure if no mail was sent.
        view.setEnabled(false);
        activity.mailUser = new EmailBindRequest(activity.getApplicationContext());
        activity.mailUser.password = activity.oldMailInput.getText().toString();
        // Token, user name and current mail come from the stored account preferences, not from the
        // form.
        activity.mailUser.appToken = AccountPreferences.getLoginToken(activity.getApplicationContext());
        activity.mailUser.appId = AccountPreferences.getUsername(activity.getApplicationContext());
        activity.mailUser.userMail = activity.newMailInput.getText().toString().trim();
        activity.mailUser.preUserMail = AccountPreferences.getMail(activity.getApplicationContext());
        activity.startBinding();
    }
}
