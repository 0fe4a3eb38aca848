package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Binds a phone to the account (appId, appToken): the SMS code sent to it and the account's password.
 */
public class PhoneBindRequest extends BaseRequest {
	public String phone;
	public String password;
	public String checkCode;

	public PhoneBindRequest(Context context) {
		super(context);
	}
}
