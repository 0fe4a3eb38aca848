/*
 * On a background thread, calls AsyncImageLoader.clear() and then, only when
 * DataCommon.IS_ENABLE_NET_WARNING is false, runs AppHelper cleanup for the activity, reports
 * installed video apps and uploads play statistics with 0.
 */
package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.imageloader.AsyncImageLoader;

class CacheClearThread extends Thread {

    final AppHelper dialog;

    private final Activity activity;

    CacheClearThread(AppHelper dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        AsyncImageLoader.clear();
        if (!DataCommon.IS_ENABLE_NET_WARNING) {
            this.dialog.cleanupOnExit(this.activity);
            AppHelper.reportInstalledVideoApps((Context)this.activity);
            AppHelper.uploadPlayStatistics(this.activity, "0");
        }
    }
}
