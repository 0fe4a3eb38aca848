/*
 * Polls ApkDownloader's shared state every 500 ms from a background thread and posts a
 * ProgressUpdater to the UI thread each time. When the download flag clears or the activity
 * finishes, it shows an error toast for a failed run if the activity is still alive, then closes
 * the dialog and activity.
 */
package com.zalnera.androidphone.update;

import android.app.ProgressDialog;

import com.zalnera.android.util.LogUtils;

class ProgressThread extends Thread {
	final UpdateProgressActivity activity;
	private final ProgressDialog dialog;

	ProgressThread(UpdateProgressActivity activity, ProgressDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		while (!activity.isFinishing() && ApkDownloader.downloading) {
		    LogUtils.error(ApkDownloader.downloadedBytes+"/"+ApkDownloader.totalBytes);
			activity.runOnUiThread(new ProgressUpdater(this, dialog)); //在主线程更新进度条
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				LogUtils.error(e.toString(), e);
			}
		}
		//下载失败就显示下载失败
        if (ApkDownloader.downloadFailed && !activity.isFinishing()) {
            activity.runOnUiThread(new DownloadErrorToast(this));
        }
		
		dialog.dismiss();
		activity.finish();  
	}
	
}
