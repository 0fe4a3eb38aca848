/*
 * Runnable that refreshes the activity's message layout, passing the stored username, the
 * activity's messageType and the stored login token. Both stored values are read from
 * AccountPreferences each time run executes.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;

class MessagesRunnable implements Runnable {
	final MessageActivity activity;

	MessagesRunnable(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.messageLayout.refreshData(AccountPreferences
				.getUsername(this.activity.getApplicationContext()),
				this.activity.messageType,
				AccountPreferences.getLoginToken(this.activity
						.getApplicationContext()));
	}
}
