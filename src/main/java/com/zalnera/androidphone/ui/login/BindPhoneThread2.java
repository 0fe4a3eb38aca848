/*
 * Background thread that reads the bind form from the activity, sends the phone-bind request and
 * posts the outcome to the activity's timeoutHandler. It posts message 2 with the server text on
 * success, or message 1 with an error text otherwise. BindSubmitListener has already checked that
 * the fields are non-empty and that the number is well formed before starting it.
 */
package com.zalnera.androidphone.ui.login;

import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.passport.ApiResult;
import com.zalnera.android.data.passport.PhoneBindHandler;
import com.zalnera.android.data.passport.PhoneBindRequest;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.net.URLDecoder;

/**
 * 绑定手机请求线程
 */
class BindPhoneThread2 extends Thread {
	/**
	 * Listener that started this thread; it is the route to the activity and its input fields.
	 */
	final BindSubmitListener listener;

	BindPhoneThread2(BindSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		PhoneBindRequest request = new PhoneBindRequest(listener.activity.getApplicationContext());
		// Phone and check code are trimmed, but the password is sent exactly as typed.
		request.phone = listener.activity.phoneInput.getText().toString().trim();
		request.password = listener.activity.passwordInput.getText().toString();
		request.appToken = AccountPreferences.getLoginToken(listener.activity.getApplicationContext());
		request.checkCode = listener.activity.codeInput.getText().toString().trim();
		request.appId = AccountPreferences.getUsername(listener.activity.getApplicationContext());
		
		//记住绑定的手机号码
		listener.activity.phoneNumber = request.phone;
		
		// Stays null if execute throws, which the fallback message at the end relies on.
		ApiResult result = null;
		try {
			PhoneBindHandler handler = new PhoneBindHandler(request);
			result = handler.execute();
			
			// A missing result goes to the catch and ends in the failure message. A decode failure
			// keeps the raw message.
			try {
				result.message = URLDecoder.decode(result.message, "UTF-8");
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
			// Only errorCode "0" counts as success; any other code falls through to the failure
			// message.
			if ("0".equals(result.errorCode)) {
				// Marks the account as bound before the UI is told, then returns so that no
				// failure message follows.
				LoginHelper.bindPhone(request.appId, listener.activity.getApplicationContext());
				
				listener.activity.timeoutHandler.sendMessage(listener.activity.timeoutHandler
						.obtainMessage(2, result.message));
				return;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
		
		// Uses the server's message when there is one, otherwise the bound_err string. For
		// example, a non-zero errorCode with an empty message yields bound_err.
		String message = result != null && !TextUtils.isEmpty(result.message) ? result.message : listener.activity.getString(R.string.bound_err);
		listener.activity.timeoutHandler.sendMessage(listener.activity.timeoutHandler.obtainMessage(1, message));
	}
}
