/*
 * Callback invoked by AppDownloadHelper.insert when a non-deferred game download starts.
 */
package com.zalnera.android.download.app;

public interface AppDownloadHelper$DownloadListener {

    /**
     * 开始下载
     */
    void onStartDownload();
}
