/*
 * Turns upload outcome messages into listener calls. Each case first closes the loading dialog if
 * it is showing, then reports to the activity's listener when one is set.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.os.Handler;
import android.os.Message;

class PickResultHandler extends Handler {

	final PickViewActivity activity;

	PickResultHandler(PickViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg != null) {
			// The what codes match those sent by UploadResultCallback: 0 is an error with the code
			// in arg1 and the message in obj, 1 is success with the result string in obj, and -1
			// is cancellation. Any other code is ignored.
			switch (msg.what) {
			case 0:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				int errorCode = msg.arg1;
				String obj = (String) msg.obj;
				if (activity.listener != null) {
					activity.listener.onFail(errorCode,
							obj == null ? null : obj.toString());
				}
				break;
			case 1:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();

				}
				String uploadResult = (String) msg.obj;
				if (activity.listener != null) {
					activity.listener.onSuccess(uploadResult);
				}
				break;
			case -1:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();

				}
				if (activity.listener != null) {
					activity.listener.onCancel();
				}
				break;
			}
		}
	}
}
