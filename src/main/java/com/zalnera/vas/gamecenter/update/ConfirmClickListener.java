/*
 * Positive-button handler for the update dialog. It starts downloading the UpdateInfo's URL and
 * passes the manager's own DownloadHandler, so progress reaches the notification.
 */
package com.zalnera.vas.gamecenter.update;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final UpdateInfo info;
    final UpdateManager manager;
    
    ConfirmClickListener(UpdateManager manager, UpdateInfo info) {
        this.manager = manager;
        this.info = info;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.startDownload(info.url, manager.handler);
    }
}
