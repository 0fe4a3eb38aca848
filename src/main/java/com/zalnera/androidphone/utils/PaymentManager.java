package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.os.Bundle;

import com.zalnera.android.data.model.VipPriceInfo;

/**
 * Buys a VIP price of the privilege list: the order is made and paid through PurchaseHandler.
 */
public class PaymentManager {

	private final Activity activity;

	public PaymentManager(Activity activity) {
		this.activity = activity;
	}

	public void pay(VipPriceInfo priceInfo, PayType type) {
		Bundle params = new Bundle();
		params.putString("count", String.valueOf(priceInfo.duration));
		params.putString("unit", String.valueOf(priceInfo.unit));
		params.putString("price", String.valueOf(priceInfo.price));
		new PurchaseHandler(activity, BuySource.VIP).payWithBundle(params, type.channel);
	}
}
