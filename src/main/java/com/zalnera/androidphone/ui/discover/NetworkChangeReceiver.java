package com.zalnera.androidphone.ui.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalnera.android.data.config.unicom.DeviceInfo2;

/**
 * Finishes SuningWebActivity when a connectivity change or the custom number-success broadcast
 * arrives and DeviceInfo2 reports the network ready. It reads the activity's appContext, which
 * onCreate sets before registering this receiver.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

	final SuningWebActivity activity;
	
	NetworkChangeReceiver(SuningWebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) ||
				"UNICOM_AUTO_NUMBER_SUCCESS_ACTION".equals(intent.getAction()))
				&& DeviceInfo2.isNetworkReady(activity.appContext)) {
			activity.finish();
		}
	}
}
