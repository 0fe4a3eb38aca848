/*
 * Opens the video that a comment's reply refers to. Reply types 0 and 4 open the live detail
 * screen; any other known type opens the channel detail screen, and both pass view_from 0. Any
 * exception, such as one from a null reply, is caught, and the click then does nothing.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;

class CommentDetailClickListener implements View.OnClickListener {

	final CommentItemView owner;

	CommentDetailClickListener(CommentItemView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			// -1 is the default handed to ParseUtil; a reply whose type comes out as -1 opens
			// nothing.
			int type = ParseUtil.parseInt(owner.comment.reply.getType(), -1);
			if (type != 0 && type != 4) {
				// Both branches need a non-empty reference id that starts with "Movie_"; any other
				// id leaves the click without effect.
				if (type != -1 && !TextUtils.isEmpty(owner.comment.reply.getRefId()) && owner.comment.reply.getRefId().startsWith("Movie_")) {
					Intent intent = new Intent(owner.getContext(), ChannelDetailActivity.class);
					// Only the part after the "Movie_" prefix is used, so "Movie_1234" yields
					// 1234. This branch parses it as a long; the live branch parses it as an int.
					intent.putExtra("detail", new ChannelInfo(ParseUtil.parseLong(owner.comment.reply.getRefId().substring("Movie_".length()))));
					intent.putExtra("view_from", 0);
					owner.getContext().startActivity(intent);
				}
			} else if (!TextUtils.isEmpty(owner.comment.reply.getRefId()) && owner.comment.reply.getRefId().startsWith("Movie_")) {
				LiveVideo info = new LiveVideo();
				info.setVid(ParseUtil.parseInt(owner.comment.reply.getRefId().substring("Movie_".length())));
				info.setTitle(owner.comment.reply.getTitle());
				Intent intent = new Intent(owner.getContext(), LiveDetailActivity.class);
				intent.putExtra("video", info);
				intent.putExtra("view_from", 0);
				owner.getContext().startActivity(intent);
			}
		} catch (Exception e) {}
	}

}
