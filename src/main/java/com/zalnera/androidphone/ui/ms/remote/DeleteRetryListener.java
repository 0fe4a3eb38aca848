/*
 * Click handler for the cancel dialog on an unfinished remote download; like the finished-download
 * prompt, it sends command "2" for the download's id.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.content.DialogInterface;

import com.zalnera.android.download.provider.DownloadInfo;

class DeleteRetryListener implements DialogInterface.OnClickListener {
    final RemoteDownloadItemClickListener clickListener;
    private final DownloadInfo downloadInfo;

    DeleteRetryListener(RemoteDownloadItemClickListener clickListener,
            DownloadInfo downloadInfo) {
        this.clickListener = clickListener;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, and the id becomes a string by concatenation, e.g. 42
        // becomes "42".
        clickListener.activity
                .updateDownload(downloadInfo.mId + "", "2");
    }
}
