package com.zalnera.android.data.feed.model;

import com.zalnera.android.data.social.feed.SectionInfo;

/**
 * The author of a feed post; the rows of a feed show it where they show a post's group (SectionInfo).
 */
public class FeedUser extends SectionInfo {
	private static final long serialVersionUID = 1L;

	private String username;
	private String nickname;
	private String avatarUrl;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
