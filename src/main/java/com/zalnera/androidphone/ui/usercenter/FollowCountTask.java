/*
 * Background task that asks FriendApi.checkFollows about activity.userName, signing the call with
 * the stored account name and token, and posts the relation value for that user to the activity's
 * handler as message 0.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.request.FriendApi;
import com.zalnera.android.data.request.UserIdsParams;

import java.util.Map;

class FollowCountTask implements Runnable {
	final FollowerCenterActivity activity;

	FollowCountTask(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserIdsParams params = new UserIdsParams(activity.getApplicationContext());
		params.userIds = new String[] { activity.userName };
		params.appId = AccountPreferences.getUsername(activity.getApplicationContext());
		params.appToken = AccountPreferences.getLoginToken(activity.getApplicationContext());
		Map<String, Integer> map = FriendApi.checkFollows(params);
		// A null map posts nothing at all; a map without the user posts message 0 with a null obj.
		if (map != null) {
			Integer integer = map.get(activity.userName);
			activity.handler.sendMessage(activity.handler.obtainMessage(0, integer));
		}
	}
}
