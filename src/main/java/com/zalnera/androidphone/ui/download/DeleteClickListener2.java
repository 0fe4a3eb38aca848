/*
 * Confirm-button handler for the single-item delete dialog; it keeps the id, mime type and path
 * captured when the dialog was built.
 */
package com.zalnera.androidphone.ui.download;

import android.content.Context;
import android.content.DialogInterface;

class DeleteClickListener2 implements DialogInterface.OnClickListener {

    private final long downloadId;

    private final String mimeType;

    private final String path;

    private final Context context;

    DeleteClickListener2(Context context, long downloadId, String mimeType, String path) {
        this.context = context;
        this.downloadId = downloadId;
        this.mimeType = mimeType;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file on disk is removed only for the local mp4 mime type; the record is removed
        // either way.
        DownloadDeleteUtils.deleteDownloadWithFile(context, downloadId, mimeType, path);
    }

}
