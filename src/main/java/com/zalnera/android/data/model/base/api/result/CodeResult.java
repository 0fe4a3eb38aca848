package com.zalnera.android.data.model.base.api.result;

/**
 * The answer of a user-growth API (daily card, exchange): its code (0 is success) and message.
 */
public class CodeResult {

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
