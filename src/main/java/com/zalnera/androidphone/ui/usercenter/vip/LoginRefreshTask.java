/*
 * Runs on the UI thread after login. It always hides the progress view, and shows the buy-success
 * dialog only while the activity isn't finishing.
 */
package com.zalnera.androidphone.ui.usercenter.vip;

import android.view.View;

class LoginRefreshTask implements Runnable {
	final LoginStateListener listener;
	
	LoginRefreshTask(LoginStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.progressView.setVisibility(View.GONE);
		if (!listener.activity.isFinishing()) {
			listener.activity.showBuySuccessDialog();
		}
	}
}
