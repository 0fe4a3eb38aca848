/*
 * Forwards upload outcomes to the pick activity's handler as messages, with what set to 1 for
 * success, 0 for error and -1 for cancellation. PickResultHandler decodes these codes.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.os.Message;

import com.zalnera.androidphone.ui.singtoknown.upload.UploadCallback;

import java.io.File;

class UploadResultCallback implements UploadCallback {

	final PickViewActivity activity;

	private final File file;

	UploadResultCallback(PickViewActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onCancelled() {
		Message msg = new Message();
		msg.what = -1;
		activity.handler.sendMessage(msg);
		// The local file is removed after the message is queued, whatever the outcome.
		if (file != null && file.exists())
			file.delete();
	}

	@Override
	public void onError(int code, String message) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = message;
		msg.arg1 = code;
		activity.handler.sendMessage(msg);
		if (file != null && file.exists())
			file.delete();
	}

	@Override
	public void onSuccess(String result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
		if (file != null && file.exists())
			file.delete();
	}
}
