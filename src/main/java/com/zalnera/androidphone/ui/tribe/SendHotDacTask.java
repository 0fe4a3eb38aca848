/*
 * Background job that sends the hot-dac report for the activity's post and user with the resume
 * time, the current time in milliseconds, three zero values and the type string "2".
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;

import java.util.Date;

class SendHotDacTask implements Runnable {
    final TribePostDetailActivity activity;

    SendHotDacTask(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DataService.get(activity.context).sendHotDac(activity.postId, AccountPreferences.getUsername(activity.context),
                activity.resumeTime,
                new Date().getTime(),
                0,0,0,"2");
    }
}
