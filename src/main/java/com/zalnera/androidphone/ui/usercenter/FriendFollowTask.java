package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.request.ApiResult;
import com.zalnera.android.data.request.FollowUserParams;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.androidphone.ui.share.FriendItem;

import java.util.Collections;

/**
 * Follows (action 0) or unfollows the friend's account, then checks the relation again; message 1
 * refreshes the list, 2 tells that the server did not answer.
 */
class FriendFollowTask implements Runnable {
	final FriendFollowClickListener owner;
	private final FriendItem friend;
	private final int action;

	FriendFollowTask(FriendFollowClickListener owner, FriendItem friend, int action) {
		this.owner = owner;
		this.friend = friend;
		this.action = action;
	}

	@Override
	public void run() {
		AddFriendListActivity activity = owner.activity;
		FollowUserParams params = new FollowUserParams(activity.getApplicationContext());
		params.appId = AccountPreferences.getUsername(activity.getApplicationContext());
		params.appToken = AccountPreferences.getLoginToken(activity.getApplicationContext());
		params.userId = friend.userName;
		ApiResult result = action == 0 ? FriendApi.followUser(params) : FriendApi.unfollowUser(params);
		if (result != null && result.success) {
			activity.sendInviteRequest(Collections.singletonList(friend.userId));
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
