/*
 * Runs the model 3 update path off the UI thread: it asks AppHelper to exit the application, then
 * blocks in ApkDownloader.download fetching the update URL into UpdateManager.apkDir.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;

import com.zalnera.androidphone.utils.AppHelper;

class ManualUpdateRunnable implements Runnable {
    private final Activity activity;
    private final UpdateInfo updateInfo;

    ManualUpdateRunnable(Activity activity, UpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {
        AppHelper.getInstance().exitApplication(activity);
        ApkDownloader.download(activity, updateInfo.url, UpdateManager.apkDir);

    }
}
