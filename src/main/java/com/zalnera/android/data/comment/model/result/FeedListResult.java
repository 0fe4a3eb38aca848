package com.zalnera.android.data.comment.model.result;

/** A page of the posts of the followed users (same answer as CommentListResult). */
public class FeedListResult extends CommentListResult {
}
