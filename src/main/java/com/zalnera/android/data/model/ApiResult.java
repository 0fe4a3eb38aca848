package com.zalnera.android.data.model;

/**
 * A plain answer of an API: its error code (0 is success) and message.
 */
public class ApiResult {

	private int errorCode;
	private String message;

	public int getCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
