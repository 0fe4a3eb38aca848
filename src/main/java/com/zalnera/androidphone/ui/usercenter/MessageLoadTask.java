/*
 * Background task that tells the given MessageLayout to reload data for activity.userName, passing
 * 1 and the stored login token.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;

class MessageLoadTask implements Runnable {
	final FollowerCenterActivity activity;
	private final MessageLayout layout;

	MessageLoadTask(FollowerCenterActivity activity, MessageLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.refreshData(activity.userName, 1, AccountPreferences.getLoginToken(activity.getApplicationContext()));
	}
}
