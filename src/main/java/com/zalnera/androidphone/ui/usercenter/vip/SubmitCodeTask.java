package com.zalnera.androidphone.ui.usercenter.vip;

import android.os.Message;

import com.zalnera.android.data.DataService;

import java.util.HashMap;

/**
 * Pays the phone order with the SMS code the user typed. The answer goes to timerHandler: 256 with
 * the answer map when its code is "0", else 257 with the server message.
 */
class SubmitCodeTask implements Runnable {

	final VipBuyCodeInputActivity activity;

	SubmitCodeTask(VipBuyCodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = activity.timerHandler.obtainMessage();
		HashMap<String, String> answer = DataService.get(activity).unicomSubstitutionPay(
				VipBuyCodeInputActivity.verifyInfo.getOrderId(), VipBuyCodeInputActivity.verifyInfo.getSessionId(), activity.code);
		if (answer == null) {
			message.what = 257;
			message.obj = "支付失败，请重试";
		} else if ("0".equals(answer.get("code"))) {
			message.what = 256;
			message.obj = answer;
		} else {
			message.what = 257;
			message.obj = answer.containsKey("message") ? answer.get("message") : "支付失败，请重试";
		}
		activity.timerHandler.sendMessage(message);
	}
}
