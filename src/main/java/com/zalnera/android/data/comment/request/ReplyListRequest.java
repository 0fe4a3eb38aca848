package com.zalnera.android.data.comment.request;

import android.content.Context;

/** (v2) A page of a user's own posts with their replies; public, so no login key is sent. */
public class ReplyListRequest extends CommentListRequest {

	public ReplyListRequest(Context context, ReplyListParams params) {
		super(context, params);
	}

	@Override
	protected String getBaseUrl() {
		return "http://apicdn.sc.ixraren.com/sc/v2/{platform}/user/{username}/feed";
	}
}
