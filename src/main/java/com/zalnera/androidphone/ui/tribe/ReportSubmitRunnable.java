/*
 * Sends the chosen reason to the item's service address on a worker thread. It passes the user
 * name, tribe id, post ids, typed text and login token. It then posts what 0 on success or 1 on
 * failure to the activity's handler.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Message;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.ServiceItem;
import com.zalnera.android.data.achievement.ShareService;

class ReportSubmitRunnable implements Runnable {
    final ReportSubmitListener clickListener;
    private final ServiceItem reasonItem;
    private final String reasonText;

    ReportSubmitRunnable(ReportSubmitListener clickListener, ServiceItem reasonItem, String reasonText) {
        this.clickListener = clickListener;
        this.reasonItem = reasonItem;
        this.reasonText = reasonText;
    }

    public void run() {
        // With a null item, nothing is sent and no message is posted, so the screen gets no
        // result.
        if (reasonItem != null) {
            ShareService service = new ShareService();
            boolean ret = service.sendServiceAddr(reasonItem.getServiceAddr(),
                AccountPreferences.getUsername(clickListener.activity.context), clickListener.activity.tribeId,
                clickListener.activity.postIds, reasonText, AccountPreferences.getLoginToken(clickListener.activity.context));
            int what = ret ? 0 : 1;
            Message msg = new Message();
            msg.what = what;
            clickListener.activity.handler.sendMessage(msg);
        }
    }
}
