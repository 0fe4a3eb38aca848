package com.zalnera.android.data.model.cibn;

import java.io.Serializable;

/**
 * A device of the CIBN service (the code names the type only).
 */
public class CIBNDevice implements Serializable {

	private static final long serialVersionUID = 1L;
}
