package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The media scan ended: the local page is read again.
 */
class LocalScanReceiver extends BroadcastReceiver {
	final DownloadListActivity activity;

	LocalScanReceiver(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.localController.refresh();
	}
}
