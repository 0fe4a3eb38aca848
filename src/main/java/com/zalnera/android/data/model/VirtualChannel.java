package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A virtual channel (the code names the type only).
 */
public class VirtualChannel implements Serializable {

	private static final long serialVersionUID = 1L;
}
