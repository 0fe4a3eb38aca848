/*
 * Handles the reply to a follow, unfollow or state request for one channel. It sets the layout's
 * followed flag, mirrors a successful change in the local followed-channel store, and posts a
 * message to the layout's handler so it can refresh.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.androidphone.ui.entertainment.columns.ResponseCallback;

class ChannelOpCallback extends ResponseCallback {
	/**
	 * Chooses the branch in onSuccess: 3 takes the reply as the followed state, 1 adds the channel
	 * to the local store, and 0 removes it.
	 */
	private final int type;

	ChannelOpCallback(MyChannelItemLayout layout, int type) {
		this.layout = layout;
		this.type = type;
	}

	final MyChannelItemLayout layout;

	@Override
	public void onSuccess(String s) {
		if (s != null) {
			// For type 3, any non-null reply is accepted; followed is true only when the reply
			// equals "200", and message 2 is posted.
			if (3 == type) {
				layout.followed = "200".equals(s) ? true : false;
				layout.updateHandler.sendEmptyMessage(2);
			} else {
				if (s.equals("200")) {
					if (1 == type) {
						layout.followed = "200".equals(s) ? true : false;
						EntertainmentChannelDb.addFollowedChannel(layout.context, layout.channel, AccountPreferences.getUsername(layout.context));
					} else if (type == 0) {
						layout.followed = "200".equals(s) ? false : true;
						EntertainmentChannelDb.deleteFollowedChannel(layout.context, layout.channel.id, AccountPreferences.getUsername(layout.context));
					}
					layout.updateHandler.sendEmptyMessage(0);
				} else {
					// fail to favor/un-favor
					layout.updateHandler.sendEmptyMessage(1);
				}
			}
		} else {
			// A null reply is treated like a failed reply and posts message 1.
			layout.updateHandler.sendEmptyMessage(1);
		}
	}
}
