package com.zalnera.android.data.commentsv3.model;

/**
 * The answer of the comment server: errorCode 0 is done, 2 is done but held for review.
 */
public class CommentResult {
	private int errorCode;
	private String message;
	/** the comment a post or a ding gave or changed */
	private Comment comment;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}
}
