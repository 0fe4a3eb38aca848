/*
 * Finishes the progress activity when its dialog is cancelled; that ends ProgressThread's polling,
 * while the download in ApkDownloader keeps running.
 */
package com.zalnera.androidphone.update;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final UpdateProgressActivity activity;

	ProgressCancelListener(UpdateProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
