/*
 * Alternate dialog click handler for games. When the Cfg switch is on and appTitle is "game", it
 * shows a toast, marks the request control 2 and last control 0, inserts it and saves lastTaskId.
 */
package com.zalnera.android.download.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zalnera.android.vas.abtest.cfg.Cfg;

class AppDownloadHelper$GameControlListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final AppDownloadHelper$InsertedTaskParams params;

    AppDownloadHelper$GameControlListener(Context context, AppDownloadHelper$InsertedTaskParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	if (Cfg.isEnabled(this.context) && params.appStoreUpdate.appTitle.equals("game")) {
			Toast.makeText(context, "游戏将稍后为您下载", Toast.LENGTH_LONG).show();
			// These calls change the shared AppStoreUpdate; insert copies both values into the
			// record and skips onStartDownload for this pair.
			params.appStoreUpdate.setControl(2);
			params.appStoreUpdate.setLastControl(0);
			AppDownloadHelper.lastTaskId = AppDownloadHelper.insert(context, params);
    	}
    }
}
