package com.zalnera.android.data.comment.request;

/** The parameters of a page of a user's own posts and their replies (sent without a login key). */
public class ReplyListParams extends CommentListParams {
}
