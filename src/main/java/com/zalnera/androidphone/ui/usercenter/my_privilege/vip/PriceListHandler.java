package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * PriceListLoader's answer: message 0 shows the loaded prices, 1 the empty tip.
 */
class PriceListHandler extends Handler {
	final VipPriceFragment fragment;

	PriceListHandler(VipPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == 0) {
			fragment.emptyView.setVisibility(View.GONE);
			fragment.showPrices();
		} else {
			fragment.loadingView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
