package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The answer of a registration (the code names the type only).
 */
public class RegisterResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
