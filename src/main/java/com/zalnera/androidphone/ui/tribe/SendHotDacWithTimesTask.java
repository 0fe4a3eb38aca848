/*
 * Same report as the plain send task, but it passes three caller-supplied values in place of the
 * zeros. Those values are fixed at construction; the post id, user, resume time and current time
 * are read only when run executes.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;

import java.util.Date;

class SendHotDacWithTimesTask implements Runnable {
    final TribePostDetailActivity activity;
    /**
     * Final fields hold the values as they were when the task was created, even if the caller's
     * copies change before the pool runs it.
     */
    private final long dacValue1, dacValue2, dacValue3;

    SendHotDacWithTimesTask(TribePostDetailActivity activity, long dacValue1, long dacValue2, long dacValue3) {
        this.activity = activity;
        this.dacValue1 = dacValue1;
        this.dacValue2 = dacValue2;
        this.dacValue3 = dacValue3;
    }

    @Override
    public void run() {
        DataService.get(activity.context).sendHotDac(activity.postId, AccountPreferences.getUsername(activity.context),
                activity.resumeTime,
                new Date().getTime(),
                dacValue1, dacValue2, dacValue3, "2");
    }
}
