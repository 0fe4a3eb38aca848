/*
 * Background step that asks the data service whether the current user follows the activity's
 * tribe, then hands any answer to FollowResultUiTask on the UI thread so the follow button can
 * change.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.FollowStatus;

class FetchFollowResultTask implements Runnable {

    final TribeDetailActivity activity;

    FetchFollowResultTask(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A logged-out user is queried with an empty username.
        String username = AccountPreferences.getLogin(activity) ? AccountPreferences.getUsername(activity) : "";
        FollowStatus status = DataService.get(activity).getTribeFollowResult(activity.tribeId, username);
        // A null status leaves the button untouched and posts nothing to the UI thread.
        if (status != null) {
            activity.runOnUiThread(new FollowResultUiTask(this, status));
        }
    }
}
