/*
 * Lets UploadProgressReceiver report that an upload finished or failed.
 */
package com.zalnera.androidphone.ui.singtoknown;

public interface UploadDialogCallback {
    public void onFinished();
    public void onFailed(final String message);
}
