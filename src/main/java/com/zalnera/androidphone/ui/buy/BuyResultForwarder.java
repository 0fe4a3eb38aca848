/*
 * DataCallback that hands the result of an order query, possibly null, straight to
 * SingleMovieBuyActivity.handleBuyResult.
 */
package com.zalnera.androidphone.ui.buy;

import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.androidphone.utils.DataCallback;

class BuyResultForwarder implements DataCallback {
	private final SingleMovieBuyActivity activity;

	BuyResultForwarder(SingleMovieBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReceived(VipInfo result) {
		activity.handleBuyResult(result);
	}
}
