package com.zalnera.android.data.commentsv3.model;

import java.util.List;

/**
 * A page of comments (or of one comment's replies): the total, and the cursor of the next page.
 */
public class CommentListResult extends CommentResult {
	private int total;
	private String nextToken;
	private long lastId;
	private List<Comment> comments;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getNextToken() {
		return nextToken;
	}

	public void setNextToken(String nextToken) {
		this.nextToken = nextToken;
	}

	/** the id of the last comment of the page */
	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
