/*
 * Fetches the report reasons for the activity's tribe and posts, and stores the list straight into
 * activity.reportInfo from this thread. When the list has at least one item, it sends what 2 with
 * the list to the activity's handler. When the list is null or empty, it sends what 3.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Message;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.ShareService;

class ReportReasonsLoader implements Runnable {

    final TribePostReportActivity activity;

    ReportReasonsLoader(TribePostReportActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ShareService service = new ShareService();
        activity.reportInfo = service.getAdviceList(AccountPreferences.getUsername(activity.context),
            activity.tribeId, activity.postIds, AccountPreferences.getLoginToken(activity.context));

        Message msg = new Message();
        if ((activity.reportInfo != null) && (activity.reportInfo.getItems() != null)
            && (activity.reportInfo.getItems().size() != 0)) {

            msg.obj = activity.reportInfo;
            msg.what = 2;

        } else {
            msg.what = 3;
        }
        msg.setTarget(activity.handler);
        msg.sendToTarget();
    }
}
