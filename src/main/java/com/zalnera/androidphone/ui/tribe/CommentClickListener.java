/*
 * Click handler that puts the report page behind login: a logged-in user goes straight to the
 * activity's report page, and anyone else is sent to the login screen.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.ui.login.LoginActivity;

class CommentClickListener implements View.OnClickListener {
    final TribePostDetailActivity activity;

    CommentClickListener(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Login state is read from stored account preferences on every click, so a login finished
        // after the listener was attached is picked up.
        boolean flag = AccountPreferences.getLogin(activity);
        if (!flag) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Started for a result with request code 9, so the activity gets the login outcome in
            // onActivityResult under that code.
            activity.startActivityForResult(intent, 9);
        }
        else {
            activity.openReportPage();
        }
    }
}
