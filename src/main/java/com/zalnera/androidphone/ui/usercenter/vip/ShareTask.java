/*
 * Asks PurchaseHandler to query VipActivity's current orderId as a VIP purchase, with results
 * going to the activity's payCallback.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import com.zalnera.androidphone.utils.BuySource;
import com.zalnera.androidphone.utils.PurchaseHandler;

class ShareTask implements Runnable {

	final VipActivity activity;
	
	ShareTask(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PurchaseHandler.queryOrder(activity, activity.orderId,
				BuySource.VIP, activity.payCallback);
	}

}
