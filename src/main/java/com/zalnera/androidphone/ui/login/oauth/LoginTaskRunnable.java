/*
 * Runnable that starts a ThirdPartyLoginTask when run; AbstractLoginHandler posts it to the UI
 * thread through runOnUi.
 */
package com.zalnera.androidphone.ui.login.oauth;

import com.zalnera.androidphone.ui.login.ThirdPartyLoginTask;

class LoginTaskRunnable implements Runnable {
	private final ThirdPartyLoginTask loginTask;
	final AbstractLoginHandler owner;

	LoginTaskRunnable(AbstractLoginHandler owner, ThirdPartyLoginTask loginTask) {
		this.owner = owner;
		this.loginTask = loginTask;
	}

	@Override
	public void run() {
		loginTask.execute();
	}
}
