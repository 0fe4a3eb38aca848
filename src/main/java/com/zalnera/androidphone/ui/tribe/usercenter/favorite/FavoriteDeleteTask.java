/*
 * Calls the activity's favouriteOrDelete for one post id and sends the outcome to the activity's
 * handler, as code 3 on success or 4 on failure; the handler then reloads the list or shows a
 * failure toast.
 */
package com.zalnera.androidphone.ui.tribe.usercenter.favorite;

import android.os.Message;

class FavoriteDeleteTask implements Runnable {

	final TribeFavoriteActivity activity;
	private final String postId;

	FavoriteDeleteTask(TribeFavoriteActivity activity, String postId) {
		super();
		this.activity = activity;
		this.postId = postId;
	}

	@Override
	public void run() {
		if (activity.favouriteOrDelete(postId)) {
			Message msg = new Message();
			msg.what = 3;
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 4;
			activity.handler.sendMessage(msg);

		}
	}
}
