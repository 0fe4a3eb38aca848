/*
 * Holds a third-party login's token, user name, error code and message. Every field starts as "",
 * so toString prints no "null" unless a field is later set to null.
 */
package com.zalnera.android.data.passport;

/**
 * 第三方登录返回结果
 */
public class ThirdLoginManager$ThirdLoginResponse {
	public String token = "";
	public String errorCode = "";
	public String userName = "";
	public String message = "";

	@Override
	public String toString() {
		return String.format(
				"[token:%s,errorCode:%s,userName:%s,msg:%s]", token,
				errorCode, userName, message);
	}
}
