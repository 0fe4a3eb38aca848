package com.zalnera.androidphone.ui.usercenter.my_privilege.vip;

import android.view.View;

/**
 * The buy button of a price row pays for that price.
 */
class BuyClickListener implements View.OnClickListener {
	final PriceItem item;

	BuyClickListener(PriceItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.payWithAlipay(item.priceInfo);
	}
}
