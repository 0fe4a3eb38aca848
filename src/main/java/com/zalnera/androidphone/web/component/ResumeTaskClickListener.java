/*
 * Dialog button handler that resumes the download task with the stored id, but only after
 * DownloadManager.check returns true. Otherwise the click does nothing and nothing is reported.
 */
package com.zalnera.androidphone.web.component;

import android.content.Context;
import android.content.DialogInterface;

import com.zalnera.android.download.extend.DownloadManager;

class ResumeTaskClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final int id;

    ResumeTaskClickListener(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DownloadManager.getInstance(this.context).check(this.context, true, false, null, null, true)) {
            DownloadManager.getInstance(this.context).resumeTask(this.id);
        }
    }
}
