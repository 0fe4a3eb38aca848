/*
 * On each connectivity-change broadcast, asks the activity's web view to open its proxy, but only
 * while the activity is resumed.
 */
package com.zalnera.vas.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {

	final CategoryWebActivity activity;

	ConnectivityReceiver(CategoryWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.resumed)
			activity.webView.openProxy();
	}

}
