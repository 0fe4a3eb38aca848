package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * Whether a user name is taken (the code names the type only).
 */
public class UsernameExistResult extends LoginNameResult {

	private static final long serialVersionUID = 1L;
}
