package com.zalnera.android.data.qudian;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable. The connections list holds Serializable ConnectionInfo items, so the whole user
 * can be written out.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 用户Id */
	private String id;
	/** 用户名 */
	private String name;
	private String userName;
	private String gender;
	/** 用户头像的 URL */
	private String avatar;
	/** 创建时间 */
	private Date createTime;
	/** 用户的 followers 个数 */
	private int followersCount;
	/** 用户的 friends 个数 */
	private int friendsCount;
	/** 用户的分享数 */
	private int shareCount;
	/** 用户的赞数 */
	private int likeCount;
	/** 此用户是否关注了当前用户 */
	private boolean followedBy;
	/** 当前用户是否关注此用户 */
	private boolean following;
	/** 用户连接的信息 */
	private ArrayList<ConnectionInfo> connections;

	/**
	 * getAvatar: 获取用户头像
	 * 
	 * @return 用户头像的 URL 地址
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * getConnections: 获取用户连接的信息
	 * 
	 * @return 用户连接的信息
	 */
	public ArrayList<ConnectionInfo> getConnections() {
		// Returns the stored list itself, or null if never set. Changes a caller makes to it
		// change this user.
		return connections;
	}

	/**
	 * getCreate_time: 获取用户创建的时间
	 * 
	 * @return 用户创建的时间
	 */
	public Date getCreate_time() {
		// Returns the stored Date reference, not a copy. It is null until setCreate_time is
		// called.
		return this.createTime;
	}

	/**
	 * getFollowed_by: 获取此用户是否关注了当前登录用户
	 * 
	 * @return true/false
	 */
	public boolean getFollowed_by() {
		// Uses a get prefix instead of is for a boolean. True means this user follows the
		// logged-in user, and getFollowing covers the reverse.
		return followedBy;
	}

	/**
	 * getFollowers_count: 获取用户的 followers 个数
	 * 
	 * @return 用户的 followers 个数
	 */
	public int getFollowers_count() {
		// All count fields default to 0, so an unset count reads the same as a real zero.
		return followersCount;
	}

	/**
	 * getFollowing: 获取当前用户是否关注此用户
	 * 
	 * @return true/false
	 */
	public boolean getFollowing() {
		return following;
	}

	/**
	 * getFriends_count: 获取用户的 friends 个数
	 * 
	 * @return 用户的 friends 个数
	 */
	public int getFriends_count() {
		return friendsCount;
	}

	/**
	 * getGender: 获取用户性别
	 * 
	 * @return 用户性别
	 */
	public String getGender() {
		// Free-form string. This class checks no allowed values.
		return gender;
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
	 * getLike_count: 获取用户的喜欢数
	 * 
	 * @return 用户的喜欢数
	 */
	public int getLike_count() {
		return likeCount;
	}

	/**
	 * getName: 获取用户名
	 * 
	 * @return 用户名
	 */
	public String getName() {
		return name;
	}

	/**
	 * getShare_count: 获取用户的分享数
	 * 
	 * @return 用户的分享数
	 */
	public int getShare_count() {
		return shareCount;
	}

	/**
	 * @return 返回用户名称。
	 */
	public String getUserName() {
		return userName;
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
	 * setConnections: 设置用户连接的信息
	 * 
	 * @param connections
	 *            用户连接的信息
	 */
	public void setConnections(ArrayList<ConnectionInfo> connections) {
		// Keeps the caller's list reference. Later changes to that list show through
		// getConnections.
		this.connections = connections;
	}

	/**
	 * setCreate_time: 设置用户创建的时间
	 * 
	 * @param createTime
	 *            用户创建的时间
	 */
	public void setCreate_time(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * setFollowed_by: 设置此用户是否关注了当前登录用户
	 * 
	 * @param followedBy
	 *            boolean类型值
	 */
	public void setFollowed_by(boolean followedBy) {
		this.followedBy = followedBy;
	}

	/**
	 * setFollowers_count: 设置用户的 followers 个数
	 * 
	 * @param followersCount
	 *            用户的 followers 个数
	 */
	public void setFollowers_count(int followersCount) {
		this.followersCount = followersCount;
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
	 * setFriends_count: 设置用户的 friends 个数
	 * 
	 * @param friendsCount
	 *            用户的 friends 个数
	 */
	public void setFriends_count(int friendsCount) {
		this.friendsCount = friendsCount;
	}

	/**
	 * setGender: 设置用户性别
	 * 
	 * @param gender
	 *            用户性别
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * setId: 设置用户Id
	 * 
	 * @param id
	 *            用户Id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * setLike_count: 设置用户的喜欢数
	 * 
	 * @param likeCount
	 *            用户的喜欢数
	 */
	public void setLike_count(int likeCount) {
		this.likeCount = likeCount;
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
	 * setShare_count: 设置用户的分享数
	 * 
	 * @param shareCount
	 *            用户的分享数
	 */
	public void setShare_count(int shareCount) {
		this.shareCount = shareCount;
	}

	/**
	 * @param userName
	 *            设置用户名称。
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
