package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * Common base of the models that the page templates, adapters and listeners bind (channels,
 * covers, page items, live programs...); they travel in Intents, so it is Serializable.
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The server's answer code of a model that is a whole answer (0 or 200: done), and its message. */
	private int errorCode;
	private String message;

	public int getErrorCode() {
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
