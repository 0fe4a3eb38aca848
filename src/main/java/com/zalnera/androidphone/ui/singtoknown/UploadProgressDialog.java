/*
 * Modal dialog showing upload progress for one UploadRequest. onCreate wires the listeners and
 * creates an UploadProgressReceiver, and show registers it so progress reports update the bar.
 * Dismissal unregisters the receiver through UploadDialogDismissListener. Back, outside touches
 * and cancel() are blocked, and the cancel button stops the request through UploadCancelCallback
 * instead.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.util.LogUtils;

public class UploadProgressDialog extends BaseProgressDialog {
    /**
     * These fields are package-visible so the listener, guard and receiver classes can read them.
     */
    UploadProgressReceiver receiver = null;
    UploadDialogCallback callback = null;
    UploadRequest request = null;

    public UploadProgressDialog(Context context, UploadRequest r) {
        super(context, "视频上传中", "取消上传");
        
        this.request = r;
    }

    public void setCallback(final UploadDialogCallback callback) {
        this.callback = callback;
    }
    
    private final void setupListeners() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new BackKeyBlocker(this));
        this.setOnDismissListener(new UploadDialogDismissListener(this));
        // null is passed only to trigger the override below, which installs the cancel guard.
        this.setDismissGuard((DismissGuard) null);
        LogUtils.error("zhangsan upload dialog setListener --->");
    }
    
    // Always installs the cancel-upload guard, whatever is passed in.
    @Override
    public final void setDismissGuard(DismissGuard dismissguard) {
        super.setDismissGuard(new UploadCancelCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cancelButton.setEnabled(true);
        this.setupListeners();

        if (this.request != null) {
            // The bar starts at the request's last known progress, so a retried upload doesn't
            // restart at zero.
            this.setUploadProgress(this.request.getUploadProgress());
        }
        
        receiver = new UploadProgressReceiver(this);
        LogUtils.error("zhangsan upload dialog oncreate --->");
    }
    
    @Override
    public void show() {
        // super.show must run first because the first show triggers onCreate, which creates the
        // receiver. A later show registers the same receiver again after dismissal has
        // unregistered it.
        super.show();

        if (this.receiver != null) {
            this.receiver.register(this.getContext());
        }
        LogUtils.error("zhangsan upload dialog show --->");
    }
}
