package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer of a login-name check.
 */
public class LoginNameResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String code;
	public String message;
	public String status;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/** The server's errorCode is the check's code. */
	public void setErrorCode(String errorCode) {
		this.code = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}
}
