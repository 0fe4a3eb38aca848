/*
 * Runnable used by the Shanghai login: it fetches the intercepted redirect URL with an HTTP GET,
 * sends the body to UnicomApi.sendRequest with the device id, and on a reply with resultCode 1,
 * statusCode 2 and user info stores the phone number, token and order status. It then posts 1 to
 * handler6; a rejected reply or any exception, including a failed fetch, posts 0.
 */
package com.zalnera.androidphone.ui.unicom.shanghai;

import com.zalnera.android.data.config.unicom.UnicomApi;
import com.zalnera.android.data.config.unicom.UnicomResponse;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.TelephonyUtils;

class OrderRequestRunnable implements Runnable {
	
	/**
	 * Strong reference; the stored data is written through the application context.
	 */
	final ShangHaiUnicomNew activity;
    private final String url;

    OrderRequestRunnable(final ShangHaiUnicomNew activity, final String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
    	try {
    		String result = HttpUtils.httpGet(url, null).getData();
			final UnicomResponse response = UnicomApi.sendRequest(com.zalnera.android.data.config.unicom.DeviceInfo2.getApiUrl(activity.getApplicationContext()), 2, result, "utf-8", 1,
					TelephonyUtils.getDeviceId(activity.getApplicationContext()));
			if (response != null && response.resultCode == 1 && response.statusCode == 2 && response.userInfo != null) {
				String mobileNumber = response.userInfo.phoneNumber;
				LogUtils.error("number:" + mobileNumber);
				com.zalnera.android.data.config.unicom.DeviceInfo2.setPhoneNumber(activity.getApplicationContext(), mobileNumber, "");
				com.zalnera.android.data.config.unicom.DeviceInfo2.setToken(activity.getApplicationContext(), response.token);
				com.zalnera.android.data.config.unicom.DeviceInfo2.setOrderStatus(activity.getApplicationContext(), response.userInfo.orderStatus);
				activity.handler6.sendEmptyMessage(1);
			} else {
				activity.handler6.sendEmptyMessage(0);
			}
			
		} catch (Exception e) {
			activity.handler6.sendEmptyMessage(0);
		}
    }
}
