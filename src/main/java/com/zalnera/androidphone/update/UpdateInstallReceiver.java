package com.zalnera.androidphone.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.task.DownloadTaskManager;

/**
 * A finished download (the engine's download.complete): when it is the update package that
 * UpdateManager.handleUpdate put on the download list (pendingApkName), the installer is opened on it.
 */
public class UpdateInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra("id", -1);
		DownloadInfo info = DownloadManager.getInstance(context).getTask(id);
		if (info != null && !TextUtils.isEmpty(UpdateManager.pendingApkName) && UpdateManager.pendingApkName.equals(info.mTitle)) {
			UpdateManager.pendingApkName = "";
			DownloadTaskManager.installApk(context, id, null);
		}
	}
}
