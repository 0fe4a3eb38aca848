/*
 * Refreshes DownloadFolderActivity on any broadcast without checking the action: it requeries the
 * cursor when present, then calls refreshViews even if the cursor is null.
 */
package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FolderRefreshReceiver extends BroadcastReceiver {

    final DownloadFolderActivity activity;

    FolderRefreshReceiver(DownloadFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.cursor != null) {
            activity.cursor.requery();
        }
        activity.refreshViews();
    }

}
