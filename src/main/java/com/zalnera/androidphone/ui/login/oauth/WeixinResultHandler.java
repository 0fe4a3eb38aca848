/*
 * Listener for the server result of a WeChat login. It reports to the callback only while the
 * activity held in WeixinLoginHandler's static state is alive and not finishing, broadcasting the
 * login action on success, and then clears that state.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.app.Activity;
import android.content.Intent;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.ui.login.LoginResultListener;

class WeixinResultHandler implements LoginResultListener {
	private final LoginCallback callback;

	WeixinResultHandler(LoginCallback callback) {
		this.callback = callback;
	}

	public void handleResult(boolean success, String message, LoginResult result) {
		Activity activity = WeixinLoginHandler.currentActivity();
		// If the activity is gone or finishing, nothing is reported and the static state is not
		// cleared here.
		if (activity != null && !activity.isFinishing()) {
			if (callback != null) {
				if (success && result != null) {
					callback.onSuccess(result);
					Intent intent = new Intent("android.intent.action.login");
					activity.sendBroadcast(intent);
				} else {
					// Concatenating with an empty string turns a null message into the text
					// "null".
					callback.onFailure(new Exception("" + message), false);
				}
				WeixinLoginHandler.clearState();
			}
		}
	}

	@Override
	public void onResult(boolean success, String msg, Object result) {
		handleResult(success, msg, (LoginResult) result);
	}
}
