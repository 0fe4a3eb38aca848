package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A message of the live schedule server (the code names the type only).
 */
public class MtbuMsg implements Serializable {

	private static final long serialVersionUID = 1L;
}
