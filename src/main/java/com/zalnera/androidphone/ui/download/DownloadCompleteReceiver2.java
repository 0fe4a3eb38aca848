package com.zalnera.androidphone.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A download finished: every page is read again.
 */
class DownloadCompleteReceiver2 extends BroadcastReceiver {
	final DownloadListActivity activity;

	DownloadCompleteReceiver2(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshTabs();
	}
}
