package com.zalnera.androidphone.ui.login.oauth;

/**
 * 第三方登录类型，appType为账号接口的apptype参数
 */
public enum LoginType {
	QQ("qq"),
	SINA("sina"),
	WEIXIN("weixin");

	private final String appType;

	LoginType(String appType) {
		this.appType = appType;
	}

	public String getAppType() {
		return appType;
	}
}
