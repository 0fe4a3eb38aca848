package com.zalnera.android.data.model.cibn;

import java.io.Serializable;

/**
 * A user logged in to the CIBN service (the code names the type only).
 */
public class CIBNLoginUser implements Serializable {

	private static final long serialVersionUID = 1L;
}
