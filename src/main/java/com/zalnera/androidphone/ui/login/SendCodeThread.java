/*
 * Background thread that sends the SMS-code request and posts message 3 with a text to the
 * activity's timeoutHandler. The text starts as getcode_err. It is replaced by getcode_ok on
 * errorCode "0", or by the decoded server message on another code that carries one.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;

import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.SmsCodeRequest;
import com.zalnera.android.data.passport.SmsCodeSender;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

import java.net.URLDecoder;

/**
 * 发送短信码请求线程
 */
class SendCodeThread extends Thread {
	private final SmsCodeRequest request;
	final PhoneCheckCallback callback;

	SendCodeThread(PhoneCheckCallback callback, SmsCodeRequest request) {
		this.callback = callback;
		this.request = request;
	}

	public void run() {
		// This default is kept when the result is null, when the server gives no message, or when
		// an exception occurs.
		String detail = callback.listener.activity.getString(R.string.getcode_err);
		try {
			SmsCodeSender sender = new SmsCodeSender(request);
			ApiResult result = sender.execute();

			if (result != null) {
				if ("0".equals(result.errorCode)) {
					detail = callback.listener.activity.getString(R.string.getcode_ok);
					// The send event is tracked only on success.
					DetailEventTracker.trackSmsSend(callback.listener.activity, "bound");
				} else if (!TextUtils.isEmpty(result.message)) {
					detail = URLDecoder.decode(result.message, "UTF-8");
				}
			}
		} catch (Exception e1) {
			LogUtils.error(e1.toString(), e1);
		}
		// Posted after the try block on every path, so the code 3 handling always runs.
		callback.listener.activity.timeoutHandler.sendMessage(callback.listener.activity.timeoutHandler
				.obtainMessage(3, detail));
	}
}
