/*
 * Dialog click handler that reruns DownloadHelper.check with no listeners. Only when the check
 * returns true does it enqueue the prepared DownloadInfo, with the params' IDownloadListener, on
 * the shared DownloadManager.
 */
package com.zalnera.android.download.app;

import android.content.Context;
import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;

class AppDownloadHelper$AddTaskListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final DownloadInfo info;
    private final AppDownloadHelper$InsertedTaskParams params;

    AppDownloadHelper$AddTaskListener(Context context, DownloadInfo info, AppDownloadHelper$InsertedTaskParams params) {
        this.context = context;
        this.info = info;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AppDownloadHelper.insert passes this handler to check, so the fileinfo enqueued here is
        // the same one that insert built.
        if (DownloadHelper.check(context, true, false, null, null, false)) {
            DownloadManager downloadManager = DownloadManager.getInstance(context);
            downloadManager.addTask(info, params.iDownloadListener);
        }
    }
}
