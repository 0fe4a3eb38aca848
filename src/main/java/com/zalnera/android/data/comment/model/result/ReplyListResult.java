package com.zalnera.android.data.comment.model.result;

/** A page of a user's own posts with their replies (same answer as CommentListResult). */
public class ReplyListResult extends CommentListResult {
}
