/*
 * Sets the dialog to a whole percentage: 512 of 2048 bytes gives 0.25 * 10000 = 2500, then 2500 /
 * 100 = 25. Nothing changes while either count is zero or the length is unknown (-1).
 */
package com.zalnera.androidphone.update;

import android.app.ProgressDialog;

class ProgressUpdater implements Runnable {
	final ProgressThread thread;
	private final ProgressDialog dialog;

	ProgressUpdater(ProgressThread thread, ProgressDialog dialog) {
		this.thread = thread;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (ApkDownloader.totalBytes > 0 && ApkDownloader.downloadedBytes > 0) {
			dialog.setProgress((int) (1.0f * ApkDownloader.downloadedBytes
					/ ApkDownloader.totalBytes * 10000) / 100);
		}
	}
}
