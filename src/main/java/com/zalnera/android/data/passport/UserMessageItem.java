package com.zalnera.android.data.passport;

import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.LoginResult;

/**
 * Another user's public profile (name, nickname, avatar, gender, VIP type), as a page item.
 */
public class UserMessageItem extends BaseModel {
	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String message;
	public LoginResult userMessage;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
