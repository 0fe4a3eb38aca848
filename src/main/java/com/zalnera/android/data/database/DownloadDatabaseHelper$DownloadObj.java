/*
 * Holds a download row's _id as a DbItem, one per row returned by getDownloadObjs.
 */
package com.zalnera.android.data.database;

import com.zalnera.android.commonclass.DbItem;

public final class DownloadDatabaseHelper$DownloadObj extends DbItem {
    public final int downloadId;

    public DownloadDatabaseHelper$DownloadObj(int downloadId) {
        this.downloadId = downloadId;
    }
}
