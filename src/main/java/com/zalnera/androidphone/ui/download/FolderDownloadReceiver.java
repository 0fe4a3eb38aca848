/*
 * Broadcast receiver for DownloadFolderActivity, handling the same three download actions: a list
 * change requeries the activity's cursor, while full or missing directory actions show a short
 * toast.
 */
package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class FolderDownloadReceiver extends BroadcastReceiver {

    final DownloadFolderActivity activity;

    FolderDownloadReceiver(DownloadFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are compared by exact string and anything else is ignored; a null cursor is
        // simply skipped.
        if ("android.intent.action.DOWNLOAD_NOTIFY_PPTV".equals(intent.getAction())) {
            if (activity.cursor != null) {
                activity.cursor.requery();
            }
        } else if ("android.intent.action.DOWNLOAD_FULL_PPTV".equals(intent.getAction())) {
            Toast.makeText(context, R.string.download_directory_full, Toast.LENGTH_SHORT).show();
        } else if ("android.intent.action.DOWNLOAD_NOTEXSIT_PPTV".equals(intent.getAction())) {
            Toast.makeText(context, R.string.download_directory_notexsit, Toast.LENGTH_SHORT).show();
        }
    }
}
