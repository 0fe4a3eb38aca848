package com.zalnera.android.data.model.livecenter;

import java.io.Serializable;

/**
 * A collection of the live center (the code names the type only).
 */
public class Collection implements Serializable {

	private static final long serialVersionUID = 1L;
}
