/*
 * Game dialog click handler for InsertDownload. If, at click time, the Cfg switch is enabled and
 * appTitle equals "game", it shows a long toast, sets control 2 and last control 0, inserts
 * through AppDownloadHelper.insertTask and records lastTaskId.
 */
package com.zalnera.android.download.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zalnera.android.data.model.AppStoreUpdate;
import com.zalnera.android.vas.abtest.cfg.Cfg;

class AppDownloadHelper$InsertDownload$GameControlListener implements DialogInterface.OnClickListener {

    private final AppStoreUpdate appStoreUpdate;
    private final String locationCode;
    private final AppDownloadHelper$DownloadListener downloadListener;
    final AppDownloadHelper$InsertDownload owner;

    AppDownloadHelper$InsertDownload$GameControlListener(AppDownloadHelper$InsertDownload download, AppStoreUpdate appStoreUpdate, String locationCode, AppDownloadHelper$DownloadListener listener) {
        super();
        owner = download;
        this.appStoreUpdate = appStoreUpdate;
        this.locationCode = locationCode;
        this.downloadListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both conditions are evaluated again on click; if either fails, the click does nothing.
        if (Cfg.isEnabled(owner.context) && appStoreUpdate.appTitle.equals("game")) {
            Toast.makeText(owner.context, "游戏将稍后为您下载", Toast.LENGTH_LONG).show();
            // This changes the caller's AppStoreUpdate object, so it keeps control 2 and last
            // control 0 after the click.
            appStoreUpdate.setControl(2);
            appStoreUpdate.setLastControl(0);
            AppDownloadHelper.lastTaskId = AppDownloadHelper.insertTask(owner.context, appStoreUpdate, locationCode, downloadListener);
        }
    }
}
