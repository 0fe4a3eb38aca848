package com.zalnera.android.data.qudian;

import java.io.Serializable;

/**
 * Serializable short form of a user. followed_by and following describe opposite directions
 * between this user and the logged-in user.
 */
public class MiniUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 用户 Id */
	private String id;
	/** 用户名 */
	private String name;
	/** 用户名称 */
	private String userName;
	/** 此用户是否关注了当前登录用户 */
	private boolean followed_by;
	/** 当前登录用户是否关注此用户 */
	private boolean following;
	/** 用户头像的url */
	private String avatar;
	/** 用户是否被选中 */
	private boolean checked;

	/**
	 * getAvatar: 获取用户头像
	 * 
	 * @return 用户头像的 URL 地址
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * getId: 获取用户Id
	 * 
	 * @return 用户Id
	 */
	public String getId() {
		return id;
	}

	/**
	 * getName: 获取用户名
	 * 
	 * @return 用户名
	 */
	public String getName() {
		// name and userName are separate fields, each set on its own. Neither falls back to the
		// other.
		return name;
	}

	/**
	 * getUserName: 获取用户名称
	 * 
	 * @return 用户名称
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * isChecked: 用户是否被选中
	 * 
	 * @return true/false
	 */
	public boolean isChecked() {
		// checked is independent of the follow flags and changes only through setChecked. It
		// defaults to false.
		return checked;
	}

	/**
	 * isFollowed_by: 获取此用户是否关注了当前登录用户
	 * 
	 * @return true/false
	 */
	public boolean isFollowed_by() {
		return followed_by;
	}

	/**
	 * isFollowing: 获取当前用户是否关注此用户
	 * 
	 * @return true/false
	 */
	public boolean isFollowing() {
		return following;
	}

	/**
	 * setAvatar: 设置用户头像
	 * 
	 * @param avatar
	 *            用户头像的 URL 地址
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * setChecked: 设置用户是否被选中
	 * 
	 * @param checked
	 *            是否被选中
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * setFollowed_by: 设置此用户是否关注了当前登录用户
	 * 
	 * @param followed_by
	 *            boolean类型值
	 */
	public void setFollowed_by(boolean followed_by) {
		this.followed_by = followed_by;
	}

	/**
	 * setFollowing: 设置当前用户是否关注此用户
	 * 
	 * @param following
	 *            boolean类型值
	 */
	public void setFollowing(boolean following) {
		this.following = following;
	}

	/**
	 * setId: 设置用户 Id
	 * 
	 * @param id
	 *            用户 Id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * setName: 设置用户名
	 * 
	 * @param name
	 *            用户名
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * setUserName: 设置用户名称
	 * 
	 * @param userName
	 *            用户名称
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
