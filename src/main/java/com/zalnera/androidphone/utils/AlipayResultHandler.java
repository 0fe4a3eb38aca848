/*
 * Handles the result string that AlipayThread posts with what 1, using the PayManager's activity
 * and progress dialog. It dismisses the dialog, broadcasts a result action, toasts the memo text,
 * has SignVerifier check the raw result, and calls PPTVAuth.autoLogin when the payment is reported
 * successful; exceptions are logged, never rethrown.
 */
package com.zalnera.androidphone.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.payment.SignVerifier;

class AlipayResultHandler extends Handler {

	final PayManager manager;

	AlipayResultHandler(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			String retVal = (String) msg.obj;
			switch (msg.what) {
			case 1:
				manager.dismissProgress();
				LogUtils.error("" + retVal);
				try {
					// The broadcast goes out before any parsing, so receivers hear of every result
					// even when extracting the memo throws below.
					Intent orderResultIntent = new Intent("com.zalnera.androidphone.action.order.ALIPAY_RESULT_ACTION");
					manager.activity.sendBroadcast(orderResultIntent);
					// 剥离出提示文本信息
					String strStart = "memo={";
					// Takes the text between memo={ and };result=, e.g. a result containing
					// memo={Done};result={...} yields Done; an empty memo shows no toast.
					int startIndex = retVal.indexOf(strStart);
					startIndex += strStart.length();
					int endIndex = retVal.indexOf("};result=");
					String message = retVal.substring(startIndex, endIndex);
					if (!TextUtils.isEmpty(message))
						ToastUtil.showShortMsg(manager.activity.getApplicationContext(), message);
					manager.dismissProgress();
					SignVerifier signVerifier = new SignVerifier((String) msg.obj);
					int verifyCode = signVerifier.verifySignature();
					// 交易状态
					boolean isPaid = signVerifier.isPaymentSuccessful();
					LogUtils.error("" + verifyCode);
					LogUtils.error("" + isPaid);
					if (isPaid) {
						LogUtils.error("");
						PPTVAuth.autoLogin(manager.activity, "aphone");
					}
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
            LogUtils.error(e.toString(), e);
		}
	}
}
