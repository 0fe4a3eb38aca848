package com.zalnera.android.data.qudian;

import java.io.Serializable;

/**
 * Serializable data holder for one linked third-party account. Every field stays null until its
 * setter is called.
 */
public class ConnectionInfo implements Serializable {
	/**
	 * Kept at 1 so instances serialized earlier still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** ConnectionType : 关联平台的类型 */
	public enum ConnectionType {
		/** 微博 */
		WEIBO,
		/** 腾讯微博 */
		TENCENT,
		/** 未知类型 */
		UNKNOW,
	}

	/** ConnectionStatus : 关联平台的状态 */
	public enum ConnectionStatus {
		OK,
		ERROR,
		EXPIRED,
		DISABLED, UNKNOW;

		/**
		 * Each listed constant prints the same text as its name. UNKNOW, and any constant added
		 * later without its own case, prints "UNKNOW".
		 */
		@Override
		public String toString() {
			String result = "UNKNOW";
			switch (this) {
			case OK:
				result = "OK";
				break;
			case ERROR:
				result = "ERROR";
				break;
			case EXPIRED:
				result = "EXPIRED";
				break;
			case DISABLED:
				result = "DISABLED";
				break;
			default:
				break;
			}
			return result;
		}
	}

	/** 三方关联的用户ID */
	private String uid;
	/** 三方关联的名称 */
	private String name;
	/** 三方关联的昵称 */
	private String screenName;
	/** 三方关联头像 URL */
	private String avatar;
	/** 三方关联所处的类型 */
	private ConnectionType type;
	/** 三方关联的状态 */
	private ConnectionStatus status;

	/**
	 * getAvatar: 获取三方关联头像 URL
	 * 
	 * @return 头像 URL
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * getName: 获取三方关联的名称
	 * 
	 * @return 关联名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * getScreen_name: 获取三方关联的昵称
	 * 
	 * @return 关联的昵称
	 */
	public String getScreen_name() {
		// Returns the screenName field. The underscored accessor name does not match the field
		// name.
		return screenName;
	}

	/**
	 * getStatus: 获取关联平台的状态
	 * 
	 * @return 关联平台的状态
	 */
	public ConnectionStatus getStatus() {
		return status;
	}

	/**
	 * getType: 获取关联平台的类型
	 * 
	 * @return 关联平台的类型
	 */
	public ConnectionType getType() {
		return type;
	}

	/**
	 * getUid: 获取三方关联用户ID
	 * 
	 * @return 三方关联用户ID
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * setAvatar: 设置三方关联的头像 URL
	 * 
	 * @param avatar
	 *            头像 URL
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * setName: 设置三方关联的名称
	 * 
	 * @param name
	 *            关联的名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * setScreen_name: 设置三方关联的昵称
	 * 
	 * @param screenName
	 *            关联的昵称
	 */
	public void setScreen_name(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * setStatus: 设置关联平台的状态
	 * 
	 * @param status
	 *            关联平台的状态
	 */
	public void setStatus(ConnectionStatus status) {
		this.status = status;
	}

	/**
	 * setType: 设置关联平台的类型
	 * 
	 * @param type
	 *            关联平台的类型
	 */
	public void setType(ConnectionType type) {
		this.type = type;
	}

	/**
	 * setUid: 设置三方关联用户ID
	 * 
	 * @param uid
	 *            三方关联用户ID
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

}
