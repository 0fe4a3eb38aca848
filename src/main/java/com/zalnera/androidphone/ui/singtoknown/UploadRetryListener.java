/*
 * Handles the buttons of the retry dialog for one pending request. Confirm closes the dialog and
 * restarts the upload through the owning helper. Cancel asks the upload service to stop the
 * request.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.app.Activity;

import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.SimpleDialog;

class UploadRetryListener implements SimpleDialog.OnCustomDialogListener {

    private final Activity activity;
    private final UploadRequest request;
    final UploadFailedDialogHelper owner;

    UploadRetryListener(final UploadFailedDialogHelper owner, Activity activity, UploadRequest request) {
        this.owner = owner;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onConfirm() {
        // retryUpload declares Exception, so any failure while dismissing or re-queuing is logged
        // here and not rethrown.
        try {
            this.owner.dialog.dismiss();
            this.owner.retryUpload(this.activity, this.request);
        } catch (Exception e) {
            LogUtils.error("zhangsan add upload request error : " + e);
        }
    }

    @Override
    public void onCancel() {
        AbstractUploadService.stopUploadRequest(this.activity, this.request, true);
    }

}
