/*
 * Opens MyChannelDetailActivity for the channel shown with a comment. Before the screen starts,
 * the followed flag and the play and follow counts are copied into the ChannelItem from its record
 * in EntertainmentChannelDb, so the screen begins from the stored values. The item passed in is
 * changed in place.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.channel.ChannelItem;
import com.zalnera.android.data.database.EntertainmentChannelDb;
import com.zalnera.androidphone.ui.entertainment.columns.MyChannelDetailActivity;

class CommentFollowClickListener implements View.OnClickListener {

	private final ChannelItem channel;
	final CommentItemView owner;

	CommentFollowClickListener(CommentItemView owner, ChannelItem channel){
		this.owner = owner;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		// With an empty channel id, or with no stored record, the item is sent unchanged.
		if (!TextUtils.isEmpty(channel.channelId)) {
			ChannelItem followedChannel = EntertainmentChannelDb.findFollowedChannel(owner.getContext(), channel.channelId);
			if (followedChannel != null) {
				channel.followed = followedChannel.followed;
				channel.playCount = followedChannel.playCount;
				channel.followCount = followedChannel.followCount;
			}
		}
		Intent intent = new Intent(owner.getContext(), MyChannelDetailActivity.class);
		intent.putExtra("entertainment_follow", channel);
		intent.putExtra("entertainment_view_visiable", 0);
		// 添加来源标记
		intent.putExtra("view_from", 33);
		owner.getContext().startActivity(intent);
	}

}
