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
		params.putString("priceCode", priceInfo.priceCode);
		params.putString("count", priceInfo.duration);
		params.putString("unit", priceInfo.unit);
		params.putString("amount", priceInfo.price);
		new PurchaseHandler(activity, BuySource.VIP).payWithBundle(params, type.channel);
	}
}
