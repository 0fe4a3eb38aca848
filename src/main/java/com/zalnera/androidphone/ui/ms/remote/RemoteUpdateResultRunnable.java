/*
 * Reports an ActionThread command result: when run it dismisses the activity's progress dialog
 * and, for any result other than "0", logs the failure, reports a remoteclient event and shows the
 * remote-error toast. It reaches the activity through the owning thread's activity field.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

class RemoteUpdateResultRunnable implements Runnable {
    final ActionThread owner;
    private final String result;

    RemoteUpdateResultRunnable(ActionThread actionthread, String string) {
        owner = actionthread;
        result = string;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
        // Only the exact string "0" counts as success; null or any other text takes the failure
        // path.
        if ("0".equals(result)) return;
        LogUtils.error("RemoteClient_app RemoteDownloadListActivity updatedownload failed");
        AccountManager.reportEvent(owner.activity, "remoteclient", "与远端设备通信失败");
        Toast.makeText(owner.activity, R.string.dlna_remote_error, Toast.LENGTH_LONG)
                .show();
    }
}
