/*
 * Runs off the UI thread to create an order for the current user. It fills a request bundle from
 * the activity and VipPreferences, calls createChinaMobileOreder, and reports the outcome to the
 * activity's OrderHandler.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Bundle;
import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.OrderResult;
import com.zalnera.android.util.PackageUtils;

class CreateOrderTask implements Runnable {
	
	final VipBuyPhoneInputActivity activity;
	
	CreateOrderTask(VipBuyPhoneInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String fromVid = VipPreferences.getInstance().getFromVidString(activity);
		// Obtained from the activity's handler, so the sendMessage at the end delivers the result
		// there on the UI thread.
		Message message = activity.handler.obtainMessage();

		Bundle params = new Bundle();
		params.putString("username", activity.getUsername());
		params.putString("fromchannel", "aph");
		// Empty when no fromvid is stored, because getFromVidString maps 0 to "".
		params.putString("cid", fromVid);
		params.putString("aid", VipPreferences.getInstance().getAid(activity));
		params.putString("appid", activity.getPackageName());
		params.putString("appver", PackageUtils.getVersionName(activity));
		params.putString("appplt", "aph");
		OrderResult info = DataService.get(activity).createChinaMobileOreder(params);
		// A null result and a code other than "0" both become 257. Only code "0" sends the
		// OrderResult itself as 256.
		if(info == null) {
			message.what = 257;
			message.obj = "发送请求失败，请重试";
		} else if("0".equals(info.getCode())) {
			message.what = 256;
			message.obj = info;
		} else {
			message.what = 257;
			message.obj = info.getMessage();
		}
		activity.handler.sendMessage(message);
	}

}
