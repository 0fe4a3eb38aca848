/*
 * Background worker for one cancellation: it parses the JSON text cut from the result page, sends
 * its usermob, pay and endtime fields to UnicomApi.cancelOrder, and reports through the activity's
 * handler3. On success it stores order status 2 and posts 1; on a refused cancel or any exception
 * it posts 0.
 */
package com.zalnera.androidphone.ui.unicom.china;

import com.zalnera.android.data.config.unicom.UnicomApi;
import com.zalnera.android.util.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class CancelOrderThread extends Thread {
	
	private String json;
	/**
	 * Held weakly so this thread alone does not keep the activity reachable.
	 */
	private WeakReference<ChinaUnicomCancelOrderActivity> activityRef;

    public CancelOrderThread(ChinaUnicomCancelOrderActivity activity, String json) {
		this.json = json;
		this.activityRef = new WeakReference<ChinaUnicomCancelOrderActivity>(activity);
	}

	public void run() {
		try {
			// getString throws when a key is absent, which lands in the catch block and posts 0.
			JSONObject json_obj = new JSONObject(json);
			String usermob = json_obj.getString("usermob");
			String pay	= json_obj.getString("pay");
			String endtime = json_obj.getString("endtime");
			if(UnicomApi.cancelOrder(activityRef.get(), usermob, pay,endtime)){
				com.zalnera.android.data.config.unicom.DeviceInfo2.setOrderStatus(activityRef.get(), 2);
				activityRef.get().handler3.sendEmptyMessage(1);
			}else {
				activityRef.get().handler3.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
			ChinaUnicomCancelOrderActivity activity = activityRef.get();
			if (activity != null) {
				activity.handler3.sendEmptyMessage(0);
			}
		}
	}
}
