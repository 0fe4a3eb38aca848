package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A report of an error (feedback) the user submits.
 */
public class ErrorReport implements Serializable {

	private static final long serialVersionUID = 1L;

	public String account;
	public String action;
	public String appVersion;
	public String category;
	public String code;
	public String content;
	public String errorCode;
	public String errorText;
	public String extra;
	public String identifyCode;
	public String message;
	public String title;
	public String type;
	public String username;
	public String uuid;
	public String vid;
	public Boolean vip;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVip(Boolean vip) {
		this.vip = vip;
	}
}
