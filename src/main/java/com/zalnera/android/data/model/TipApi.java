package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A tip of the tips server (the code names the type only).
 */
public class TipApi implements Serializable {

	private static final long serialVersionUID = 1L;
}
