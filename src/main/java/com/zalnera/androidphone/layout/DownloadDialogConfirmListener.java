/*
 * Confirm-button handler for DownloadDialogActivity.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

/**
 * 下载弹出框
 */
class DownloadDialogConfirmListener implements View.OnClickListener {
    final DownloadDialogActivity activity;

    DownloadDialogConfirmListener(DownloadDialogActivity downloadDialogActivity)
    {
        this.activity = downloadDialogActivity;
    }

    @Override
    public void onClick(View v) {
        // A missing "type" extra defaults to 0, which takes the delete-and-resume path; any other
        // type only closes the activity.
        int type = activity.getIntent().getIntExtra("type", 0);

        if(type==0){
            activity.deleteFileAndResume();
        }
        activity.finish();
    }
}
