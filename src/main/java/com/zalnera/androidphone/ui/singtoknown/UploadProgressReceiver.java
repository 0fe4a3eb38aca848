/*
 * Turns upload service callbacks into changes on one UploadProgressDialog. updateProgress handles
 * progress, error and completion: a negative value means failure, 0 to 99 moves the bar, and 100
 * or more means done. Failure and completion dismiss the dialog, call its UploadDialogCallback and
 * show a toast. The dialog is held through a WeakReference, so the receiver never keeps it
 * reachable, and each handler returns quietly once it is gone.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;

import com.zalnera.android.upload.AbstractUploadReceiver;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

import java.lang.ref.WeakReference;

class UploadProgressReceiver extends AbstractUploadReceiver {

    private WeakReference<UploadProgressDialog> dialogRef = null;
    
    public UploadProgressReceiver(UploadProgressDialog dialog) {
        dialogRef = new WeakReference<UploadProgressDialog>(dialog);
    }

    /**
     * Toasts are best-effort: a missing dialog or context skips them, and any exception is
     * swallowed.
     */
    private void showToast(int id) {
        if (dialogRef == null || dialogRef.get() == null) {
            return;
        }
        
        Context context = dialogRef.get().getContext();
        if (context != null) {
            try {
                ToastUtil.showShortMsg(context, context.getString(id));
            } catch (Exception e) {
            }
        }
    }

    /**
     * onError passes -1, so the dialog closes, onFailed gets the retry message and the failure
     * toast shows. A value of 42 only sets the bar. onCompleted passes 100 and takes the finished
     * branch. Dismiss errors are logged, and the callback and toast still run.
     */
    private void updateProgress(int progress, String message) {
        if (dialogRef == null || dialogRef.get() == null || dialogRef.get().getContext() == null) {
            return;
        }
        if (progress < 0) {
            try {
                dialogRef.get().dismiss();
            } catch (Exception e) {
                LogUtils.error("zhangsan upload dialog dismiss error : " + e);
            }
            
            if (dialogRef.get().callback != null) {
                dialogRef.get().callback.onFailed(message);
            }
            showToast(R.string.upload_upload_failed);
        } else if (progress < 100){
            dialogRef.get().setUploadProgress(progress);
        } else {
            try {
                dialogRef.get().dismiss();
            } catch (Exception e) {
                LogUtils.error("zhangsan upload dialog dismiss error2 : " + e);
            }
            
            if (dialogRef.get().callback != null) {
                dialogRef.get().callback.onFinished();
            }
            showToast(R.string.upload_finished);
        }
    }

    @Override
    public void onCropping(final UploadRequest r) {
        if (r != null) {
            updateProgress(r.getUploadProgress(), "");
        }
    }

    @Override
    public void onError(final UploadRequest r, Throwable exception) {
        LogUtils.error("zhangsan receiver upload error : " + exception);
        updateProgress(-1, "视频上传失败，请重试");
    }

    @Override
    public void onInProgress(final UploadRequest r) {
        if (r != null) {
            // Logs only at multiples of 25, such as 0, 25, 50, 75 and 100. A report of 100 here
            // already takes the finished path.
            if (r.getUploadProgress() % 25 == 0) {
                LogUtils.error("zhangsan receiver upload progress " + r.getUploadProgress());
            }
            updateProgress(r.getUploadProgress(), "");
        }
    }

    @Override
    public void onInited(final UploadRequest r) {
    }

    @Override
    public void onCancel(final UploadRequest r) {
        LogUtils.error("zhangsan receiver upload onCancel");
        if (dialogRef == null || dialogRef.get() == null) {
            return;
        }

        try {
            dialogRef.get().dismiss();
        } catch (Exception e) {
            LogUtils.error("zhangsan upload dialog dismiss error3 : " + e);
        }
        showToast(R.string.upload_has_been_canceled);
    }

    @Override
    public void onCompleted(final UploadRequest r) {
        // Completion reuses the 100 path, so it behaves like a final progress report.
        if (r == null) {
            return;
        }
            LogUtils.error("zhangsan receiver upload onCompleted ");
            updateProgress(100, "");
    }
}
