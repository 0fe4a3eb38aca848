/*
 * Reports how an upload ended: success data, an error code with a message, or cancellation.
 */
package com.zalnera.androidphone.ui.singtoknown.upload;

public interface UploadCallback {
	void onSuccess(String data);
	void onError(int code, String msg);
	void onCancelled();
}
