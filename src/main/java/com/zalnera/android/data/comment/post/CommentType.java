package com.zalnera.android.data.comment.post;

/** The kind of a post sent by CommentPoster; its name is the "feedType" the server stores. */
public enum CommentType {
	COMMENT("Comment");

	private final String feedType;

	CommentType(String feedType) {
		this.feedType = feedType;
	}

	public String getFeedType() {
		return feedType;
	}
}
