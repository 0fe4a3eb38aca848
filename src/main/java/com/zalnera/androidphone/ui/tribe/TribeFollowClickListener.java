package com.zalnera.androidphone.ui.tribe;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.ui.login.LoginActivity;

class TribeFollowClickListener implements View.OnClickListener {

    final TribeDetailActivity activity;

    TribeFollowClickListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged-out users are sent to login with the activity's requestCode. Clicks do nothing
        // while followPending is true.
        if (!AccountPreferences.getLogin(activity)) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(loginIntent, activity.requestCode);
        } else if (!activity.followPending) {
            // The clicked view is cast to TextView, so this listener must be attached to one.
            new TribeFollowTask(activity, activity.tribeId, activity.followed, (TextView) v).execute();
        }
    }
}
