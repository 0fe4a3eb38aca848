package com.zalnera.android.data.model.dip;

import java.io.Serializable;

/**
 * Common part of the DIP (paid content) answers: error code and message.
 */
public class BaseDipModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public int errorCode;
	public String message;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
