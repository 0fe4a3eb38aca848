package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The tips of a screen (the code names the type only).
 */
public class Tips implements Serializable {

	private static final long serialVersionUID = 1L;
}
