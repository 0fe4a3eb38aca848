/*
 * Login callback used by LoginPromptListener: when login completes and AccountPreferences reports
 * a logged-in account, it shows the controller's authorize confirmation dialog. Cancel and error
 * do nothing.
 */
package com.zalnera.androidphone.ui.barcode;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.auth.IAuthUiListener;

class AuthListener implements IAuthUiListener {
	
	AuthListener(LoginPromptListener listener) {
		parent = listener;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String reason) {
	}

	@Override
	public void onComplete(LoginResult loginResult) {
		if(AccountPreferences.getLogin(parent.controller.activity)){//登录成功
			parent.controller.showAuthorizeConfirm();
		}
	}
	
	final LoginPromptListener parent;
}
