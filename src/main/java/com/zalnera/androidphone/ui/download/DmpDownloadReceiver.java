/*
 * Broadcast receiver for the DMP list: a list-change action requeries the fragment's cursor, while
 * full-directory and missing-directory actions show a short toast.
 */
package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

class DmpDownloadReceiver extends BroadcastReceiver {

    final DownloadDmpListFragment fragment;

    DmpDownloadReceiver(DownloadDmpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are matched by exact string; any other action falls through every branch and is
        // ignored.
        if ("android.intent.action.DOWNLOAD_NOTIFY_PPTV".equals(intent.getAction())) {
            LogUtils.error("dmp downloaded video list changed");
            // Unlike the content observer, this path leaves edit mode and the storage size as they
            // are.
            if (fragment.cursor != null) {
                fragment.cursor.requery();
            }
        } else if ("android.intent.action.DOWNLOAD_FULL_PPTV".equals(intent.getAction())) {
            Toast.makeText(context, R.string.download_directory_full, Toast.LENGTH_SHORT).show();
        } else if ("android.intent.action.DOWNLOAD_NOTEXSIT_PPTV".equals(intent.getAction())) {
            Toast.makeText(context, R.string.download_directory_notexsit, Toast.LENGTH_SHORT).show();
        }
    }
}
