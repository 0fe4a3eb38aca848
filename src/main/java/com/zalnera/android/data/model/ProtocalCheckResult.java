package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer of the protocol check (the code names the type only).
 */
public class ProtocalCheckResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
