/*
 * Worker that sends the login result JSON to the configured API through UnicomApi.sendRequest with
 * the device id, then checks the reply. A reply with resultCode 1, statusCode 2 and user info
 * saves the phone number, token and order status and posts 1 to handler5, any other reply posts 0,
 * and a cancelled worker posts nothing.
 */
package com.zalnera.androidphone.ui.unicom.china;

import com.zalnera.android.data.config.unicom.UnicomApi;
import com.zalnera.android.data.config.unicom.UnicomResponse;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.TelephonyUtils;

import java.lang.ref.WeakReference;

class SmsNumberThread extends Thread {
	/**
	 * Set by startSmsTask when a newer worker replaces this one; checked once, after the request
	 * has returned.
	 */
	boolean cancelled;
	private UnicomResponse response;
	private String data;
	private WeakReference<ChinaUnicomSmsNumberActivity> activityRef;

    public SmsNumberThread(ChinaUnicomSmsNumberActivity activity, String data) {
		this.data = data;
		this.activityRef = new WeakReference<ChinaUnicomSmsNumberActivity>(activity);
	}

	public void run() {
		try {
			response = UnicomApi.sendRequest(com.zalnera.android.data.config.unicom.DeviceInfo2.getApiUrl(activityRef.get()), 1, data, "utf-8", 99,
					TelephonyUtils.getDeviceId(activityRef.get()));
			// A replaced worker drops its reply, so a stale response cannot overwrite the stored
			// number or token.
			if (!cancelled) {
				if (response != null && response.resultCode == 1 && response.statusCode == 2 && response.userInfo != null) {
					String mobileNumber = response.userInfo.phoneNumber;
					LogUtils.error("number:" + mobileNumber);
					com.zalnera.android.data.config.unicom.DeviceInfo2.setPhoneNumber(activityRef.get(), mobileNumber, "");
					com.zalnera.android.data.config.unicom.DeviceInfo2.setToken(activityRef.get(), response.token);
					com.zalnera.android.data.config.unicom.DeviceInfo2.setOrderStatus(activityRef.get(), response.userInfo.orderStatus);
					activityRef.get().handler5.sendEmptyMessage(1);
				} else {
					response = null;
					activityRef.get().handler5.sendEmptyMessage(0);
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
}
