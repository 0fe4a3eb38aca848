package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The apps recommended (the code names the type only).
 */
public class AppRecomResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
