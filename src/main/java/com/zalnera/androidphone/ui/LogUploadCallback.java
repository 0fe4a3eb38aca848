/*
 * Receives the outcomes of a log check-and-upload run for the about screen. Results and upload
 * status are only logged. An exception hides the progress and shows a failure toast. A ready file
 * is sent by email, or a failure toast is shown when no file came back.
 */
package com.zalnera.androidphone.ui;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.check.CheckResult;
import com.zalnera.androidphone.ui.check.DiagnoseCallback;
import com.zalnera.vas.gamecenter.R;

class LogUploadCallback implements DiagnoseCallback {
	final AboutUsActivity activity;

	LogUploadCallback(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(CheckResult result) {
		LogUtils.error("Kim : " + result.message);
	}

	@Override
	public void onException(Exception e) {
		activity.dismissProgress();
		activity.showToast(activity.getString(R.string.check_log_failed));
	}

	@Override
	public void onUploaded(String status) {
		// Only status "1" counts as success; anything else, null included, logs failure.
		if ("1".equals(status)) {
			LogUtils.error("Kim : upload feedback log success!");
		} else {
			LogUtils.error("Kim : upload feedback log failure!");
		}
	}

	@Override
	public void onFileReady(String file) {
		// While a check is still running, the file is ignored and the progress stays shown.
		if (activity.checking) {
			return;
		}

		activity.dismissProgress();
		if (file == null) {
			activity.showToast(activity.getString(R.string.check_log_failed));
		} else {
			activity.sendLogByEmail(file);
		}
	}
}
