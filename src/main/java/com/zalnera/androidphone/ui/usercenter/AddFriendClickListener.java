/*
 * Opens AddFriendActivity on every click, using the held follower list activity both as the
 * Intent's context and to start the new screen.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Intent;
import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
	final FollowerListActivity activity;

	AddFriendClickListener(FollowerListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AddFriendActivity.class));
	}
}
