/*
 * Maps each third-party login provider to the lower-case string that getName returns.
 */
package com.zalnera.android.data.passport;

/**
 * 区分第三方登录类型
 * （1）QQ："qq"
 * （2）微博："sina"
 * （3）人人网："renren"
 * （4)       QQTW "qqtw"
 * （5）支付宝"alipay"
 */
public enum  ThirdLoginManager$AppType {
	QQ("qq"),
	SINA("sina"),
	RENREN("renren"),	
	QQTW("qqtw"),	
	ALIPAY("alipay"),
	;
	
	/**
	 * The provider code, fixed per constant.
	 */
	private final String name;

	private ThirdLoginManager$AppType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
