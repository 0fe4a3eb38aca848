package com.zalnera.android.data.passport;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.LoginResult;

/**
 * Another user's public profile (name, nickname, avatar, gender, VIP type), as a page item; the
 * answer's code and message are the BaseModel's.
 */
public class UserMessageItem extends BaseModel {
	private static final long serialVersionUID = 1L;

	public LoginResult userMessage;
}
