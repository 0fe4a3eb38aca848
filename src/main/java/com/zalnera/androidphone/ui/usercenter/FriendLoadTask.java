package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.social.model.ThirdPartyCheckResult;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.androidphone.ui.share.FriendPage;

import java.util.ArrayList;

/**
 * Loads the next page of microblog friends, checks which of them have an account here (which fills
 * the FriendApi cache), then adds the page on the main thread (message 3), or ends the pull (4).
 */
class FriendLoadTask extends Thread {
	private static final int PAGE_SIZE = 20;
	final AddFriendListActivity activity;

	FriendLoadTask(AddFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final FriendPage list = activity.candidateList;
		final FriendPage page = activity.shareTarget.getFriends(PAGE_SIZE, list.nextCursor, 0);
		if (page == null) {
			activity.loading = false;
			activity.handler.sendEmptyMessage(4);
			return;
		}
		ArrayList<String> ids = new ArrayList<String>();
		for (FriendItem item : page.items) {
			ids.add(item.userId);
		}
		if (!ids.isEmpty()) {
			ThirdPartyCheckResult known = activity.sendInviteRequest(ids);
			// a friend with an account here goes by that account's name, whose follow state is asked too
			ArrayList<String> names = new ArrayList<String>();
			for (FriendItem item : page.items) {
				String name = known == null ? null : known.getThirdUsers().get(item.userId);
				if (name != null) {
					item.userName = name;
					names.add(name);
				}
			}
			if (!names.isEmpty()) {
				activity.queryRegisteredUsers(names.toArray(new String[names.size()]));
			}
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				list.items.addAll(page.items);
				list.page++;
				list.nextCursor = page.nextCursor;
				list.hasMore = page.hasMore;
				activity.handler.sendEmptyMessage(3);
			}
		});
	}
}
