package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer of a registration: "0" is success, else the server's code and message.
 */
public class RegisterResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String errorCode;
	public String message;
}
