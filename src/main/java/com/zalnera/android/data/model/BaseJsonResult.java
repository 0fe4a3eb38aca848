package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A plain JSON answer: its code and message.
 */
public class BaseJsonResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String message;
	public int status;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
