package com.zalnera.androidphone.utils;

import android.app.Activity;
import android.os.Bundle;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.vip.VipInfo;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

/**
 * Asks the VIP server for the state of one order and hands the answer to the callback on the
 * main thread (null when the server gives none).
 */
class OrderQueryRunnable implements Runnable {

	private final Activity activity;
	private final String orderId;
	private final BuySource source;
	private final DataCallback callback;

	OrderQueryRunnable(Activity activity, String orderId, BuySource source, DataCallback callback) {
		this.activity = activity;
		this.orderId = orderId;
		this.source = source;
		this.callback = callback;
	}

	@Override
	public void run() {
		VipInfo info = null;
		try {
			Bundle params = new Bundle();
			params.putString("orderid", orderId);
			params.putString("buytype", source.toString());
			params.putString("username", AccountPreferences.getUsername(activity));
			params.putString("format", "json");
			JSONObject root = new JSONObject(HttpUtils.httpGet(PurchaseHandler.QUERY_URL, params).getData());
			if ("0".equals(root.optString("errorCode"))) {
				info = new VipInfo();
				info.setStatus(root.optInt("status"));
				info.setEndTime(root.optString("endTime"));
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		activity.runOnUiThread(new DataCallbackTask(this, callback, info));
	}
}
