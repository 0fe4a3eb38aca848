package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer of a protocol check: its flag, message and the play type it allows.
 */
public class ProtocalCheckResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String flag;
	public String msg;
	public String playType;
}
