/*
 * Reacts to load results for RemoteDownloadListActivity and drives its polling loop by posting a
 * reload five seconds after each load that is still current, whether it succeeded or failed. Being
 * built in the activity's field initializer, it binds to the looper of the thread that creates the
 * activity. It reads and writes the activity's package-private fields directly.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

/**
 * Messages arriving after the activity starts finishing or is destroyed are ignored. What 0 = loaded, 1 = reload,
 * 2 = failed and 3 = device lost do is set by this switch.
 */
class RemoteDownloadHandler extends Handler {
    final RemoteDownloadListActivity activity;

    RemoteDownloadHandler(RemoteDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            switch (msg.what) {
                case 0: // list loaded
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                    // A null field means switchTab already discarded the load or the result was
                    // handled, so nothing is applied and no reload is scheduled from here.
                    if (activity.dataLoadThread != null) {
                        // The list goes to whichever tab is selected now and is read from the
                        // thread object held in the field at this moment.
                        if (activity.downloadedTab.isSelected())
                            activity.downloadedAdapter.setItems(activity.dataLoadThread.downloadList);
                        else {
                            activity.downloadingAdapter.setItems(activity.dataLoadThread.downloadList);
                        }
                        activity.refreshEditButton();
                        // Clearing the field is what lets loadDownloadList start the next thread;
                        // the delayed message 1 then calls it, so the list refreshes about every
                        // 5000 ms.
                        activity.dataLoadThread = null;
                        this.sendEmptyMessageDelayed(1, 5000L);
                    }
                    break;
                case 1: // reload
                    activity.loadDownloadList();
                    break;
                case 2: // loading failed
                    // The error is only shown while the progress dialog is up, so a failed
                    // background refresh after the first load stays silent; switchTab and
                    // updateDownload show the dialog.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        LogUtils.error("RemoteClient_app RemoteDownloadListActivity updatedownload failed");
                        AccountManager.reportEvent(activity, "remoteclient", "与远端设备通信失败");
                        Toast.makeText(activity, R.string.dlna_remote_error, Toast.LENGTH_LONG).show();
                        activity.progressDialog.dismiss();
                    }
                    // A failed load still clears the field and schedules a retry in 5000 ms,
                    // keeping the polling loop alive.
                    if (activity.dataLoadThread != null) {
                        activity.dataLoadThread = null;
                        this.sendEmptyMessageDelayed(1, 5000L);
                    }
                    break;
                case 3: // remote device lost
                    // Closing the screen leads to onDestroy, which removes any pending reload.
                    Toast.makeText(activity, R.string.dlna_remote_break, Toast.LENGTH_LONG).show();
                    activity.finish();
            }
        }
    }
}
