/*
 * Click handler that closes DownloadDialogActivity with RESULT_CANCELED and no result data, so the
 * caller sees the dialog as cancelled.
 */
package com.zalnera.androidphone.layout;

import android.app.Activity;
import android.view.View;

class DownloadDialogCancelListener implements View.OnClickListener {
    final DownloadDialogActivity activity;

    DownloadDialogCancelListener(DownloadDialogActivity downloadDialogActivity)
    {
        this.activity = downloadDialogActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
