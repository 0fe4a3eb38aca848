package com.zalnera.androidphone.ui.unicom.china;

import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Reads the operator's order result ({"usermob":..., "pay":...}): a paid order stores the number and
 * order state 1 and answers 1; otherwise 0. Unreadable text answers 2 (the page is shown again).
 */
class OrderThread extends Thread {
	private final String json;
	private final WeakReference<ChinaUnicomOrderActivity> activityRef;

	OrderThread(ChinaUnicomOrderActivity activity, String json) {
		this.json = json;
		this.activityRef = new WeakReference<ChinaUnicomOrderActivity>(activity);
	}

	@Override
	public void run() {
		ChinaUnicomOrderActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		try {
			JSONObject result = new JSONObject(json);
			String usermob = result.optString("usermob");
			if (usermob.length() > 0 && result.optString("pay").length() > 0) {
				DeviceInfo2.setPhoneNumber(activity, usermob, "");
				DeviceInfo2.setOrderStatus(activity, 1);
				activity.handler4.sendEmptyMessage(1);
			} else {
				activity.handler4.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
			activity.handler4.sendEmptyMessage(2);
		}
	}
}
