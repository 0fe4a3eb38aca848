package com.zalnera.android.data.social.feed;

import java.io.Serializable;
import java.util.List;

/**
 * One post of a feed page: its author, the programme it is about (refId), text, praise count and the ids of its replies; a "Ballot" post
 * names the ballot it belongs to and the options its author chose ("a,b").
 */
public class SectionEpisode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String groupId;
	private String refId;
	private String type;
	private String content;
	private String userName;
	private String avatar;
	private long createTime;
	private int praiseCount;
	private String ballotId;
	private String ballotChoices;
	private List<Long> replyIds;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getBallotId() {
		return ballotId;
	}

	public void setBallotId(String ballotId) {
		this.ballotId = ballotId;
	}

	public String getBallotChoices() {
		return ballotChoices;
	}

	public void setBallotChoices(String ballotChoices) {
		this.ballotChoices = ballotChoices;
	}

	public List<Long> getReplyIds() {
		return replyIds;
	}

	public void setReplyIds(List<Long> replyIds) {
		this.replyIds = replyIds;
	}
}
