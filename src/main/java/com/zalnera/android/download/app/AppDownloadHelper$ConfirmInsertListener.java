/*
 * Dialog click handler that reruns DownloadHelper.check and, only when it returns true, inserts
 * the request through AppDownloadHelper.insert and stores the result in the shared static
 * lastTaskId.
 */
package com.zalnera.android.download.app;

import android.content.Context;
import android.content.DialogInterface;

import com.zalnera.android.download.provider.DownloadHelper;

class AppDownloadHelper$ConfirmInsertListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final AppDownloadHelper$InsertedTaskParams params;

    AppDownloadHelper$ConfirmInsertListener(Context context, AppDownloadHelper$InsertedTaskParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DownloadHelper.check(context, true, false, null, null, true)) {
            // insert returns 0 on every path, so this line sets lastTaskId to 0.
            AppDownloadHelper.lastTaskId = AppDownloadHelper.insert(context, params);
        }
    }
}
