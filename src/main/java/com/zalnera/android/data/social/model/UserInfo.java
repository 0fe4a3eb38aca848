package com.zalnera.android.data.social.model;

import java.io.Serializable;

/**
 * A user of the friends service as its lists give it (the follows and followers of someone): user
 * name, nickname and avatar. The follow lists and the follower centre take it in an Intent.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;
	private String nickName;
	private String avatarUrl;

	public String getUserName() {
		return userName;
	}

	public String getUsername() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getNickname() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/** the avatar, as the lists name it */
	public void setIconUrl(String iconUrl) {
		this.avatarUrl = iconUrl;
	}
}
