/*
 * Thread-pool task that follows the user shown by FollowerCenterActivity when requestType is 0,
 * and unfollows for any other value. The request is signed with the stored account name and token.
 * Success calls refreshMenu and then posts message 1; a null or unsuccessful result posts message
 * 2.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.request.ApiResult;
import com.zalnera.android.data.request.FollowUserParams;
import com.zalnera.android.data.request.FriendApi;

class FollowRequestTask implements Runnable {
	final FollowClickListener owner;
	private final int requestType;

	FollowRequestTask(FollowClickListener owner, int requestType) {
		this.owner = owner;
		this.requestType = requestType;
	}

	@Override
	public void run() {
		ApiResult result = null;
		FollowUserParams params = new FollowUserParams(owner.activity.getApplicationContext());
		params.appId = AccountPreferences.getUsername(owner.activity.getApplicationContext());
		params.appToken = AccountPreferences.getLoginToken(owner.activity.getApplicationContext());
		params.userId = owner.activity.userName;
		if (requestType == 0) {
			result = FriendApi.followUser(params);
		} else {
			result = FriendApi.unfollowUser(params);
		}
		if (result != null && result.success) {
			// refreshMenu is called on this worker thread, before the handler message is sent.
			owner.activity.refreshMenu();
			owner.activity.handler.sendEmptyMessage(1);
		} else {
			owner.activity.handler.sendEmptyMessage(2);
		}
	}
}
