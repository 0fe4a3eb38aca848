/*
 * Reloads the center screen's messages by calling loadMessages each time onRequest fires.
 */
package com.zalnera.androidphone.ui.usercenter;

/** 用于刷新数据 */
class FollowerReloadCallback implements MessageListener {
	final FollowerCenterActivity activity;

	FollowerReloadCallback(FollowerCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequest() {
		activity.loadMessages();
	}
}
