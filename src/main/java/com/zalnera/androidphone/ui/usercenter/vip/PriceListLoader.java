/*
 * Background thread that fetches the android_vip price list, normalises it and stores it in
 * VipActivity.productInfo. It then signals 256 to the activity's handler when there is something
 * to show, or 257 otherwise.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.PriceDetail;
import com.zalnera.android.data.model.PriceList;

import java.util.ArrayList;

class PriceListLoader extends Thread {

	final VipActivity activity;
	
	PriceListLoader(VipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		PriceList result = DataService.get(activity).getPriceLists("android_vip");

		if (result == null) {
			activity.handler.sendEmptyMessage(257);
			return;
		}

		// The price server's answer fills details, amount, counts, formatUnit and showDefaultUnit;
		// this screen and the order read prices, price, count, unit and allowCustom.
		if (result.prices == null && result.details != null) {
			result.prices = result.details;
			for (PriceDetail detail : result.details) {
				detail.price = detail.amount;
				detail.count = detail.counts;
				detail.unit = detail.formatUnit;
			}
		}
		// Because this is an OR-assign, allowCustom stays true once it is true.
		result.allowCustom |= result.showDefaultUnit;
		activity.productInfo = result;
		ArrayList<PriceDetail> priceItems = activity.productInfo.prices;
		// The && binds first. Three prices give 256, and an empty list with allowCustom true also
		// gives 256; an empty list without it gives 257.
		if (priceItems != null && !priceItems.isEmpty()
				|| activity.productInfo.allowCustom) {
			activity.handler
					.sendEmptyMessage(256);
			return;
		}
		activity.handler.sendEmptyMessage(257);
	}
}
