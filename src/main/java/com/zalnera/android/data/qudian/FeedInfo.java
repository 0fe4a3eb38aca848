package com.zalnera.android.data.qudian;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable. The UserInfo, ConnectionInfo and Date it holds are all Serializable too, so the
 * whole graph can be written out.
 */
public class FeedInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 用户对象 */
	private UserInfo user;
	/** Feed Id */
	private String id;
	/** Feed 包含的文字 */
	private String text;
	/** 发布 Feed 时的时间 */
	private Date time;
	/** 分享 Feed 所用的关联 */
	private ConnectionInfo connection;

	/**
	 * getConnection: 获取分享 Feed 所用的关联
	 * 
	 * @return 关联对象
	 */
	public ConnectionInfo getConnection() {
		return connection;
	}

	/**
	 * getId: 获取Feed Id
	 * 
	 * @return feedId
	 */
	public String getId() {
		return id;
	}

	/**
	 * getText: 获取Feed 包含的文字
	 * 
	 * @return text
	 */
	public String getText() {
		return text;
	}

	/**
	 * getTime: 获取发布 Feed 时的时间
	 * 
	 * @return time
	 */
	public Date getTime() {
		// Returns the stored Date itself, so a caller that changes it also changes this feed.
		return time;
	}

	/**
	 * getUser: 获取Feed 处于分享状况时的对象
	 * 
	 * @return user
	 */
	public UserInfo getUser() {
		return user;
	}

	/**
	 * setConnection: 设置分享 Feed 所用的关联
	 * 
	 * @param connection
	 *            关联对象
	 */
	public void setConnection(ConnectionInfo connection) {
		this.connection = connection;
	}

	/**
	 * setId: 设置Feed Id
	 * 
	 * @param id
	 *            Feed Id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * setText: 设置Feed 包含的文字
	 * 
	 * @param text
	 *            Feed 包含的文字
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * setTime: 设置发布 Feed 时的时间
	 * 
	 * @param time
	 *            发布 Feed 时的时间
	 */
	public void setTime(Date time) {
		// Keeps the caller's Date reference rather than a copy.
		this.time = time;
	}

	/**
	 * setUser: 设置Feed 处于分享状况时的对象
	 * 
	 * @param user
	 *            Feed 处于分享状况时的对象
	 */
	public void setUser(UserInfo user) {
		this.user = user;
	}

}
