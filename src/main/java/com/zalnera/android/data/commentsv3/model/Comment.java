package com.zalnera.android.data.commentsv3.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment of a film or live programme, with its author and its first replies. A reply names the
 * comment it answers (replyId) and that comment's author.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String content;
	private long createTime;
	private String platform;
	private int dingCount;
	private int replyCount;
	private boolean checking;
	private boolean deleted;
	/** posted here and shown before the server lists it */
	private boolean local;
	private long replyId;
	private String replyUsername;
	private String replyNickname;
	private CommentMedalHolder user;
	private List<Comment> replies;
	/** whether this user has dinged it (kept on this device) */
	public boolean dinged;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public int getDingCount() {
		return dingCount;
	}

	public void setDingCount(int dingCount) {
		this.dingCount = dingCount;
	}

	public void increaseDingCount() {
		dingCount++;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	/** held for review: it cannot be answered yet */
	public boolean isChecking() {
		return checking;
	}

	public void setChecking(boolean checking) {
		this.checking = checking;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}


	public void setLocal(boolean local) {
		this.local = local;
	}

	/** 0 when it answers no comment */
	public long getReplyId() {
		return replyId;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public String getReplyUsername() {
		return replyUsername;
	}

	public void setReplyToUsername(String replyUsername) {
		this.replyUsername = replyUsername;
	}

	public String getReplyNickname() {
		return replyNickname;
	}

	public void setReplyToNickname(String replyNickname) {
		this.replyNickname = replyNickname;
	}

	public CommentMedalHolder getUser() {
		return user;
	}

	public CommentMedalHolder getMedalHolder() {
		return user;
	}

	public void setUser(CommentMedalHolder user) {
		this.user = user;
	}

	public List<Comment> getReplies() {
		return replies;
	}

	/** the replies, never null */
	public List<Comment> getReplyList() {
		if (replies == null) {
			replies = new ArrayList<Comment>();
		}
		return replies;
	}

	public void setReplies(List<Comment> replies) {
		this.replies = replies;
	}
}
