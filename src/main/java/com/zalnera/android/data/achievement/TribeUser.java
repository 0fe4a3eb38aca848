/*
 * User entry with id, username, avatar address, nickname and signature, all null until set.
 * Nickname and signature have setters only in this class. toString returns the username, not the
 * nickname, so a user without a username prints as null.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.page.TribeIndex;

// 用户实体
public class TribeUser extends TribeIndex {
	private String userId;	//用户id
	private String userName; //用户名
	private String avatarUrl; //用户头像地址
	private String nickname; //用户昵称
	private String signature; //签名

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	@Override
	public String toString() {
		return userName;
	}
}
