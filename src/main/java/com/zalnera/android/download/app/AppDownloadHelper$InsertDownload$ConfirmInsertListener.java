/*
 * Dialog click handler that holds one InsertDownload request. On click it reruns
 * DownloadHelper.check with the owner's context and, only when that returns true, inserts through
 * AppDownloadHelper.insertTask and stores the result in lastTaskId.
 */
package com.zalnera.android.download.app;

import android.content.DialogInterface;

import com.zalnera.android.data.model.AppStoreUpdate;
import com.zalnera.android.download.provider.DownloadHelper;

class AppDownloadHelper$InsertDownload$ConfirmInsertListener implements DialogInterface.OnClickListener {

    private final AppStoreUpdate appStoreUpdate;
    private final String locationCode;
    private final AppDownloadHelper$DownloadListener downloadListener;
    /**
     * Only the owner's context is read from this reference.
     */
    final AppDownloadHelper$InsertDownload owner;

    AppDownloadHelper$InsertDownload$ConfirmInsertListener(AppDownloadHelper$InsertDownload download, AppStoreUpdate appStoreUpdate, String locationCode, AppDownloadHelper$DownloadListener listener) {
        super();
        owner = download;
        this.appStoreUpdate = appStoreUpdate;
        this.locationCode = locationCode;
        this.downloadListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DownloadHelper.check(owner.context, true, false, null, null, true)) {
            // insertTask builds fresh params with a null IDownloadListener, so
            // DownloadManager.addTask later receives null.
            AppDownloadHelper.lastTaskId = AppDownloadHelper.insertTask(owner.context, appStoreUpdate, locationCode, downloadListener);
        }
    }
}
