/*
 * Turns the login task's listener result into LoginCallback calls for the handler that started the
 * login.
 */
package com.zalnera.androidphone.ui.login.oauth;

import android.content.Intent;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.ui.login.LoginResultListener;

class LoginResultHandler implements LoginResultListener {
	private final LoginCallback callback;
	final AbstractLoginHandler owner;

	LoginResultHandler(AbstractLoginHandler owner, LoginCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResult(boolean success, String message, LoginResult result) {
		// The provider session is logged out first, whether the server login succeeded or failed.
		owner.logout();
		if (success && result != null) {
			callback.onSuccess(result);
			// The login action is broadcast through the owner's activity only on success.
			Intent intent = new Intent("android.intent.action.login");
			owner.activityRef.get().sendBroadcast(intent);
		} else {
			// A failure, or a success with a null result, lands here with cancelled set to false.
			callback.onFailure(new Exception(message), false);
		}
	}

	@Override
	public void onResult(boolean success, String msg, Object result) {
		handleResult(success, msg, (LoginResult) result);
	}
}
