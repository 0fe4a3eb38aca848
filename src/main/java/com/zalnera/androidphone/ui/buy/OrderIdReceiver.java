package com.zalnera.androidphone.ui.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the id of the order that PurchaseHandler created (broadcast ORDER_ID_ACTION, extra
 * "extra_order_id") for the order query.
 */
class OrderIdReceiver extends BroadcastReceiver {
	final SingleMovieBuyActivity activity;

	OrderIdReceiver(SingleMovieBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String orderId = intent.getStringExtra("extra_order_id");
		if (orderId != null) {
			activity.orderNo = orderId;
		}
	}
}
