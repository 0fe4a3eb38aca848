/*
 * Runs off the UI thread to request a verification code for the static phone number. It builds the
 * request bundle, calls sendUnicomVerifyCode, saves the result in
 * VipBuyCodeInputActivity.verifyInfo and reports to the activity's timerHandler.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Bundle;
import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.util.PackageUtils;

class SendVerifyCodeTask implements Runnable {

	final VipBuyCodeInputActivity activity;
	
	SendVerifyCodeTask(VipBuyCodeInputActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String fromVid = VipPreferences.getInstance().getFromVidString(activity);
		Message message = activity.timerHandler.obtainMessage();

		Bundle params = new Bundle();
		params.putString("username", activity.getUsername());
		// Reads the static phone number, so that number must be set before this task is queued.
		params.putString("phoneno", VipBuyCodeInputActivity.phoneNumber);
		params.putString("fromchannel", "aph");
		params.putString("cid", fromVid);
		params.putString("aid", VipPreferences.getInstance()
				.getAid(activity));
		params.putString("appid", activity.getPackageName());
		params.putString("appver", PackageUtils.getVersionName(activity));
		params.putString("appplt", "aph");
		// Kept in a static field because CodeInputHandler later reads the order id from it after
		// payment.
		VipBuyCodeInputActivity.verifyInfo = DataService.get(activity).sendUnicomVerifyCode(params);

		// Both failure cases use 258; only code "0" sends verifyInfo as 256.
		if (VipBuyCodeInputActivity.verifyInfo == null) {
			message.what = 258;
			message.obj = "发送验证码失败，请重试";
		} else if ("0".equals(VipBuyCodeInputActivity.verifyInfo.getCode())) {
			message.what = 256;
			message.obj = VipBuyCodeInputActivity.verifyInfo;
		} else {
			message.what = 258;
			message.obj = VipBuyCodeInputActivity.verifyInfo.getMessage();
		}
		activity.timerHandler.sendMessage(message);
	}
}
