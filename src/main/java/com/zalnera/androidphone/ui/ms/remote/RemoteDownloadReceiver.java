package com.zalnera.androidphone.ui.ms.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnera.remotecontrol.RemoteClientService;

/**
 * Closes the list (handler message 3) when the remote client reports the shown device unbound.
 */
class RemoteDownloadReceiver extends BroadcastReceiver {
	final RemoteDownloadListActivity activity;

	RemoteDownloadReceiver(RemoteDownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle value = intent.getBundleExtra(RemoteClientService.EXTRA_VALUE);
		if (value != null && value.getInt("state") == 0 && activity.currentDevice != null
				&& activity.currentDevice.id.equals(value.getString("uuid"))) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
