/*
 * Bean for one post in a share list, filled by ShareDataParser from each element of the "posts"
 * array. toString joins all ten fields into one labelled line.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.BaseModel;

public class PostItem extends BaseModel {
	private String id;
	private String cover; // 封面图
	private String avatar; // 头像
	/**
	 * nickName and medal are private and have no setter, so they stay null and toString prints
	 * them as null.
	 */
	private String nickName; // 昵称
	private String medal; // 勋章
	private String comment; // 描述内容
	private String tribe; // 部落
	/**
	 * The play count is kept as the raw string from the JSON, not parsed to a number.
	 */
	private String playCount; // 播放次数
	/**
	 * This comes from optLong, so it is 0 when the reply has no timestamp.
	 */
	private long timeSamp; // 时间戳
	/**
	 * This comes from optInt, so it is 0 when the reply has no status.
	 */
	private int status; // 状态

	public String getId() {
		return id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimeSamp(long timeSamp) {
		this.timeSamp = timeSamp;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTribe() {
		return tribe;
	}

	public void setTribe(String tribe) {
		this.tribe = tribe;
	}

	public String getPlayCount() {
		return playCount;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	public long getTimeSamp() {
		return timeSamp;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "postId: " + id + " postCover: " + cover + " avatar: " + avatar + " nickName: " + nickName + " medal: "
				+ medal + " comment: " + comment + " tribe: " + tribe + " playCount: " + playCount + " timeSamp: "
				+ timeSamp + " status: " + status;
	}

}
