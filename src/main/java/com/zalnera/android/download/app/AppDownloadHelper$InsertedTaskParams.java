/*
 * Mutable request holder passed from insertDownload to insert and to the dialog listeners. Each
 * setter returns this for chaining, and those classes read the package-private fields directly.
 */
package com.zalnera.android.download.app;

import com.zalnera.android.data.model.AppStoreUpdate;
import com.zalnera.android.download.extend.IDownloadListener;

public final class AppDownloadHelper$InsertedTaskParams {

    AppStoreUpdate appStoreUpdate;
    /**
     * Read only by insert, and only for game titles.
     */
    AppDownloadHelper$DownloadListener downloadListener;
    /**
     * Handed straight to DownloadManager.addTask; insertTask and the insertDownload overloads
     * leave it null.
     */
    IDownloadListener iDownloadListener;
    private String locationCode;

    public AppDownloadHelper$InsertedTaskParams setAppStoreUpdate(AppStoreUpdate appStoreUpdate) {
        this.appStoreUpdate = appStoreUpdate;
        return this;
    }

    public AppDownloadHelper$InsertedTaskParams setDownloadListener(AppDownloadHelper$DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public AppDownloadHelper$InsertedTaskParams setIDownloadListener(IDownloadListener iDownloadListener) {
        this.iDownloadListener = iDownloadListener;
        return this;
    }

    public AppDownloadHelper$InsertedTaskParams setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        return this;
    }

}
