package com.zalnera.androidphone.ui.usercenter;

/** The first load of the add-friend list, posted after the screen is shown. */
class ShowListRunnable implements Runnable {
	final AddFriendListActivity activity;

	ShowListRunnable(AddFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onRefresh();
	}
}
