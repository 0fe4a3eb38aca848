/*
 * Passes each VipInfo delivered to this DataCallback straight to VipActivity.handleOrderResult,
 * adding no logic of its own.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.androidphone.utils.DataCallback;

class VipDataListener implements DataCallback {
	final VipActivity activity;
	
	VipDataListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReceived(VipInfo vip) {
		activity.handleOrderResult(vip);
	}

}
