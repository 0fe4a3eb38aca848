package com.zalnera.androidphone.ui.usercenter;

/** Posts the invitation (the @-mention text) on the microblog; message 5 tells of success, 6 of failure. */
class InviteFriendRunnable implements Runnable {
	final AddFriendListActivity activity;
	private final String text;

	InviteFriendRunnable(AddFriendListActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		boolean sent = activity.shareTarget.shareText(text) == activity.shareTarget.getSuccessCode();
		activity.handler.sendEmptyMessage(sent ? 5 : 6);
	}
}
