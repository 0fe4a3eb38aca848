/*
 * Cancel-button guard for the upload dialog. It asks the upload service to stop the dialog's
 * request and disables the button with a cancelling label. It returns false in every case.
 */
package com.zalnera.androidphone.ui.singtoknown;

import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.util.LogUtils;

class UploadCancelCallback implements DismissGuard {

    final UploadProgressDialog dialog;
    
    UploadCancelCallback(final UploadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean canDismiss() {
        LogUtils.error("zhangsan cancel upload ---- >" + dialog.request);
        // Both the request and a context are needed to stop the upload. Otherwise nothing changes
        // and the button stays active.
        if (dialog.request != null && dialog.getContext() != null) {
            AbstractUploadService.stopUploadRequest(dialog.getContext(),
                    dialog.request);
            dialog.cancelButton.setText("取消上传中");
            dialog.cancelButton.setEnabled(false);
        }
        return false;
    }

}
