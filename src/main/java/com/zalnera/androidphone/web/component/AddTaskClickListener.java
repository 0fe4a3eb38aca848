/*
 * Dialog button handler that queues the stored DownloadInfo as a new download task, but only after
 * DownloadManager.check returns true. The returned task id then goes to the optional listener.
 * When the check fails, the click is ignored and the listener is never called.
 */
package com.zalnera.androidphone.web.component;

import android.content.Context;
import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;

class AddTaskClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final DownloadInfo data;
    private final JSDownloadManager.IAddDownloadListener listener;

    AddTaskClickListener(Context context, DownloadInfo downloadInfo, JSDownloadManager.IAddDownloadListener iAddDownloadListener) {
        this.context = context;
        this.data = downloadInfo;
        this.listener = iAddDownloadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DownloadManager.getInstance(this.context).check(this.context, true, false, null, null, true)) {
            long downloadId = DownloadManager.getInstance(this.context).addTask(this.data, null);
            if (this.listener != null) {
                // The flag is passed as true whatever addTask returned, so the id is the only
                // signal of the outcome.
                this.listener.onAddDownload(true, downloadId);
            }
        }
    }
}
