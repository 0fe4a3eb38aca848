/*
 * Bind-login parameters. primaryInfo and extraInfo are encrypted, while userName and token3 are
 * sent as plain query values.
 */
package com.zalnera.android.data.passport;

/**
 * 手机动态密码登陆的参数
 * 
 */
public class ThridBindLoginHandler$PhoneCodeParam extends BasePassportParams {
	public String userName;
	public String extraInfo;
	public String token3;
	public String primaryInfo;// 主要信息，加密段1

	protected ThridBindLoginHandler$PhoneCodeParam() {
		super(null);
	}
}
