package com.zalnera.androidphone.ui.usercenter.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The order id of a payment that was started (broadcast ORDER_ID_ACTION), kept for the order query
 * in onResume.
 */
class OrderIdReceiver extends BroadcastReceiver {
	final VipActivity activity;

	OrderIdReceiver(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handleOrderIdIntent(intent);
	}
}
