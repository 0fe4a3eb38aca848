/*
 * Background job that sends a hot-dac report for the activity's post and user with the resume
 * time, zero where the other hot-dac tasks pass the current time, zeroed counters, and the type
 * string "1".
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;

class ReportPlayDacTask implements Runnable {
    final TribePostDetailActivity activity;

    ReportPlayDacTask(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DataService.get(activity.context).sendHotDac(activity.postId, AccountPreferences.getUsername(activity.context),
                activity.resumeTime,
                0,
                0,0,0,"1");
    }
}
