package com.zalnera.android.data.comment.request;

/**
 * What a page of a user's message list is asked with: whose list (resourceId, a user name), the
 * key that proves the login (loadKey, the token; none for public lists) and the cursor that the
 * page before gave (nextToken, "" for the first page).
 */
public class CommentListParams {
	private String resourceId;
	private String loadKey;
	private String nextToken;

	public String getResourceId() {
		return resourceId;
	}

	public CommentListParams setResourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public String getLoadKey() {
		return loadKey;
	}

	public CommentListParams setLoadKey(String loadKey) {
		this.loadKey = loadKey;
		return this;
	}

	public String getNextToken() {
		return nextToken;
	}

	public CommentListParams setNextToken(String nextToken) {
		this.nextToken = nextToken;
		return this;
	}
}
