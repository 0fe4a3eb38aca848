/*
 * Logs a followers click event and opens FollowerListActivity with extraFollowerKey set to true
 * and the shown user's info stored under "user".
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.androidphone.utils.ActivityLauncher;

class FollowersClickListener implements View.OnClickListener {
	final FollowerCenterActivity activity;

	FollowersClickListener(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AccountManager.reportEvent(activity.getApplicationContext(), "user_center_followers_click", "other");
		Bundle bundle = new Bundle();
		bundle.putBoolean(FollowerListActivity.extraFollowerKey, true);
		bundle.putSerializable("user", activity.userInfo);
		ActivityLauncher.startActivity(activity, FollowerListActivity.class, bundle);
	}
}
