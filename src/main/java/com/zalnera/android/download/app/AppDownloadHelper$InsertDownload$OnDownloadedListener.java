/*
 * InsertDownload calls this instead of its toast for finished games.
 */
package com.zalnera.android.download.app;

public interface AppDownloadHelper$InsertDownload$OnDownloadedListener {

    void onAlreadyDownload();
}
