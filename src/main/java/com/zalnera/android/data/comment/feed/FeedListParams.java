package com.zalnera.android.data.comment.feed;

import com.zalnera.android.data.comment.request.CommentListParams;

/** The parameters of a page of the posts of the users that a user follows. */
public class FeedListParams extends CommentListParams {
}
