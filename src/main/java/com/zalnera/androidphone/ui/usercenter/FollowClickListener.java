/*
 * Follows or unfollows the user shown by FollowerCenterActivity. A user who is not logged in is
 * sent to login, and a tap is ignored while a request is running or when there is no network.
 * Otherwise it sets the loading flag, shows a cancelable progress dialog and queues
 * FollowRequestTask on the thread pool with the current pageState.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.ProgressDialog;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

class FollowClickListener implements View.OnClickListener {
	final FollowerCenterActivity activity;

	FollowClickListener(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!AccountPreferences.getLogin(activity.getApplicationContext())) {
			DetailUtils.requireLogin(activity, null, null, 1);
			return;
		}
		if (activity.loading || !DetailUtils.checkNetwork(activity.getApplicationContext())) {
			return;
		}
		// A pageState of 0 means follow and any other value means unfollow, both for the message
		// chosen below and for the branch in FollowRequestTask.
		final int state = activity.pageState;
		// The flag is set before the task is queued, so a second tap is dropped by the check
		// above.
		activity.loading = true;
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle(R.string.download_please_wait);
		activity.progressDialog.setMessage(state == 0 ? activity.getString(R.string.following_tip) : activity.getString(R.string.unfollowing_tip));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
		ThreadPool.add(new FollowRequestTask(this, state));
	}
}
