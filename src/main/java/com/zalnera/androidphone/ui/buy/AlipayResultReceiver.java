package com.zalnera.androidphone.ui.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the payment app answers (broadcast ALIPAY_RESULT_ACTION), the order's state is asked of
 * the server, which decides whether the movie was bought.
 */
class AlipayResultReceiver extends BroadcastReceiver {
	final SingleMovieBuyActivity activity;

	AlipayResultReceiver(SingleMovieBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.queryOrderStatus();
	}
}
