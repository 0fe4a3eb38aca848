/*
 * Handles VipActivity's price-list results. Every message hides the progress view, but only 256
 * shows the price list, so a 257 just leaves the view hidden.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VipMessageHandler extends Handler {
	
	final VipActivity activity;
	
	VipMessageHandler(VipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressView.setVisibility(View.GONE);
		switch (msg.what) {
		case 256:
			activity.showPriceList();
			break;
		}
	}

}
