package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.social.model.UserInfo;
import com.zalnera.android.data.request.FollowListResult;
import com.zalnera.android.data.request.FriendApi;

/**
 * Loads one page: followers when isFollowerList is set, otherwise the follow list. It refreshes
 * the relation cache for every returned username through queryRegisteredUsers, then posts the
 * result only if requestId still equals activity.page.
 */
class FollowerListLoadTask implements Runnable {
	final FollowerListActivity activity;
	private final int requestId;

	FollowerListLoadTask(FollowerListActivity activity, int requestId) {
		this.activity = activity;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		FollowListResult tmp = null;
		if (!activity.isFollowerList) {
			tmp = FriendApi.getFollowList(activity.dataSource);
		} else {
			tmp = FriendApi.getFollowers(activity.dataSource);
		}
		if (tmp != null && tmp.users != null && !tmp.users.isEmpty()) {
			String[] userNames = new String[tmp.users.size()];
			int index = 0;
			for (UserInfo user : tmp.users) {
				userNames[index] = user.getUsername();
				index++;
			}
			activity.queryRegisteredUsers(userNames);
		}
		// When a newer request has changed activity.page, this result is dropped and the handler
		// never sees it.
		if (requestId == activity.page) {
			activity.handler.sendMessage(activity.handler.obtainMessage(requestId, tmp));
		}
	}
}
