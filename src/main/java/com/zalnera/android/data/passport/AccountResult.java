package com.zalnera.android.data.passport;

/**
 * An account answer of the passport: AccountInfoParser files the account-info fields into it (see
 * there which field holds which).
 */
public class AccountResult extends ApiResult {
	public String userName;
	public String password;
	public String newPassword;
	public String phone;
	public String email;
	public String token;
	public String checkCode;
	public String aliToken;
	public String aliRefreshToken;
}
