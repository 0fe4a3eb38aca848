/*
 * Login callback for the single-movie buy screen. On success it continues the purchase the user
 * started; cancel and error are ignored.
 */
package com.zalnera.androidphone.ui.buy;

import com.zalnera.android.data.model.LoginResult;
import com.zalnera.androidphone.auth.IAuthUiListener;
import com.zalnera.vas.gamecenter.R;

class LoginResultListener implements IAuthUiListener {
	private final SingleMovieBuyActivity activity;
	
	LoginResultListener(SingleMovieBuyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete(LoginResult loginResult) {
		// Simulates a tap on the confirm button, so onClick runs again with the user now logged
		// in.
		activity.findViewById(R.id.vip_buy_sure_to_buy).performClick();
		
	}

	@Override
	public void onError(String reason) {
		
	}
}
