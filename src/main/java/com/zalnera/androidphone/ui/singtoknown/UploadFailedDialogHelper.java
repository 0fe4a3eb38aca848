/*
 * Offers a retry for an upload the service still holds. It shows a non-cancelable SimpleDialog
 * with the request's status and progress. Confirming through UploadRetryListener opens a progress
 * dialog and re-queues the request with UgcUploadService.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.app.Activity;
import android.os.Bundle;

import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.upload.ugc.UgcUploadService;
import com.zalnera.androidphone.layout.SimpleDialog;
import com.zalnera.vas.gamecenter.R;

public class UploadFailedDialogHelper {
    /**
     * The dialog is created once per helper; later calls reuse it with the first activity, request
     * and text.
     */
    SimpleDialog dialog = null;
    
    final void retryUpload(Activity activity, UploadRequest r) throws Exception {
        if (r == null) {
            return;
        }

        // A finishing activity can no longer host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // Showing first registers the dialog's progress receiver before the request is queued, so
        // early progress reports already reach it.
        new UploadProgressDialog(activity, r).show();
        AbstractUploadService.addUploadRequest(activity, r, UgcUploadService.class);
    }
    
    public void showUploadFailedDialog(final Activity activity, final UploadRequest r) {
        if (r == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle dialogBundle = new Bundle();
        String prefix = "状态：" + r.getUploadStatus() + ",进度：" + r.getUploadProgress();
        dialogBundle.putString("content", activity.getString(R.string.upload_has_upload_failed_msg) + prefix);
        dialogBundle.putString("extra_confirm_text", activity.getString(R.string.upload_retry));
        dialogBundle.putString("extra_cancel_text", activity.getString(R.string.cancel));

        if (dialog == null) {
            dialog = new SimpleDialog(activity, new UploadRetryListener(this, activity, r), dialogBundle);
        }
        
        dialog.setCancelable(false);
        dialog.show();
    }
}
