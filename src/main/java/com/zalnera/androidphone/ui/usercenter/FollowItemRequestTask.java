/*
 * Thread-pool task that follows the row's user when action is 0 and unfollows for any other value,
 * signing the call with the stored account name and token. On success it refreshes that user's
 * cached relation through queryRegisteredUsers before posting message 1, so the redraw shows the
 * new state. A null or unsuccessful result posts message 2.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.data.request.ApiResult;
import com.zalnera.android.data.request.FollowUserParams;
import com.zalnera.android.data.request.FriendApi;

class FollowItemRequestTask implements Runnable {
	final FollowItemClickListener owner;
	private final UserInfo tag;
	private final int action;

	FollowItemRequestTask(FollowItemClickListener owner, UserInfo tag, int action) {
		this.owner = owner;
		this.tag = tag;
		this.action = action;
	}

	@Override
	public void run() {
		ApiResult result = null;
		FollowUserParams params = new FollowUserParams(owner.activity.getApplicationContext());
		params.appId = AccountPreferences.getUsername(owner.activity.getApplicationContext());
		params.appToken = AccountPreferences.getLoginToken(owner.activity.getApplicationContext());
		params.userId = tag.getUsername();
		if (action == 0) {
			result = FriendApi.followUser(params);
		} else {
			result = FriendApi.unfollowUser(params);
		}
		// A null result takes the failure branch, the same as success being false.
		if (result != null && result.success) {
			owner.activity.queryRegisteredUsers(new String[] { tag.getUsername() });
			owner.activity.handler.sendEmptyMessage(1);
		} else {
			owner.activity.handler.sendEmptyMessage(2);
		}
	}
}
