package com.zalnera.android.data.passport;

import android.content.Context;

/**
 * Binds a mail address to the account (appId, appToken), replacing preUserMail; checked by the password.
 */
public class EmailBindRequest extends BaseRequest {
	public String password;
	public String userMail;
	public String preUserMail;

	public EmailBindRequest(Context context) {
		super(context);
	}
}
