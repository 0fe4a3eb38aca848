/*
 * Reacts to login by running LoginRefreshTask on VipActivity's UI thread, where view changes are
 * allowed; onLogout does nothing.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import com.zalnera.android.data.account.LoginListener;

class LoginStateListener implements LoginListener {
	
	final VipActivity activity;
	
	LoginStateListener(VipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLogin() {
		activity.runOnUiThread(new LoginRefreshTask(this));
	}

	@Override
	public void onLogout() {}

}
