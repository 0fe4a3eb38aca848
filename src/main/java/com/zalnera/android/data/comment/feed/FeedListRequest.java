package com.zalnera.android.data.comment.feed;

import android.content.Context;

import com.zalnera.android.data.comment.request.CommentListRequest;

/** (v2) A page of the posts of the users that the user follows, asked with the user's login key. */
public class FeedListRequest extends CommentListRequest {

	public FeedListRequest(Context context, FeedListParams params) {
		super(context, params);
	}

	@Override
	protected String getBaseUrl() {
		return "http://api.social.example/sc/v2/{platform}/user/{username}/friend_feed";
	}
}
