/*
 * Click handler for the delete prompt on a finished remote download; it asks the activity to send
 * command "2" for that download's id.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.content.DialogInterface;

import com.zalnera.android.download.provider.DownloadInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final RemoteDownloadItemClickListener clickListener;
    private final DownloadInfo downloadInfo;

    DeleteConfirmListener(RemoteDownloadItemClickListener clickListener,
            DownloadInfo downloadInfo) {
        this.clickListener = clickListener;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
        // The pressed button is not checked, and updateDownload ignores the request while an
        // earlier ActionThread is still held.
        clickListener.activity.updateDownload(downloadInfo.mId + "", "2");
    }
}
