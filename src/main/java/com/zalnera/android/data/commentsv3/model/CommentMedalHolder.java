package com.zalnera.android.data.commentsv3.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The author of a comment, with the pictures of the community medals the user has won (loaded
 * after the comments, by user name). vipType "1" is a VIP, "2" a year VIP.
 */
public class CommentMedalHolder implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String username;
	private String nickname;
	private String avatarUrl;
	private String vipType;
	private ArrayList<String> medals;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	/** the user name, as the reply request sends it */
	public String getName() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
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

	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	public ArrayList<String> getMedals() {
		return medals;
	}

	public void setMedalPics(List<String> pics) {
		medals = pics == null ? null : new ArrayList<String>(pics);
	}

	public void setMedalUrls(List<String> urls) {
		setMedalPics(urls);
	}
}
