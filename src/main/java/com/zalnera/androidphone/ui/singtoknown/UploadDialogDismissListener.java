/*
 * On every dismissal of the upload dialog, unregisters its progress receiver and restores the
 * cancel button to enabled with its original label. This undoes UploadCancelCallback's changes, so
 * a later show starts clean.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.DialogInterface;

import com.zalnera.android.util.LogUtils;

class UploadDialogDismissListener implements DialogInterface.OnDismissListener {

    final UploadProgressDialog dialog;
    
    UploadDialogDismissListener(final UploadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        LogUtils.error("zhangsan upload dialog cancel --> ");
        if (dialog.receiver != null) {
            dialog.receiver.unregister(dialog.getContext());
        }
        dialog.cancelButton.setEnabled(true);
        dialog.cancelButton.setText("取消上传");
    }

}
