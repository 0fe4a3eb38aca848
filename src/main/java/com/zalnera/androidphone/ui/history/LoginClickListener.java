/*
 * Opens the login screen with the history tip text as an extra and starts it for a result, so the
 * outcome comes back to the activity tagged with request code 514.
 */
package com.zalnera.androidphone.ui.history;

import android.content.Intent;
import android.view.View;

import com.zalnera.androidphone.ui.login.LoginActivity;
import com.zalnera.vas.gamecenter.R;

class LoginClickListener implements android.view.View.OnClickListener {

    final HistoryActivity activity;

    LoginClickListener(HistoryActivity historyactivity) {
        activity = historyactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("extra_login_tips", activity.getString(R.string.history_tips));
        activity.startActivityForResult(intent, 514);
    }
}
