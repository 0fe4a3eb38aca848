package com.zalnera.android.data.feed.model.item;

import java.io.Serializable;

/**
 * What a feed post carries besides its text: voteType 1 marks a vote with pictures.
 */
public class FeedExtra implements Serializable {
	private static final long serialVersionUID = 1L;

	private int voteType;

	public int getVoteType() {
		return voteType;
	}

	public void setVoteType(int voteType) {
		this.voteType = voteType;
	}
}
