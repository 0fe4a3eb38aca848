package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The movie of a paid live program, handed to the single-movie purchase screen ("extra_movie").
 */
public class LiveMovie implements Serializable {

	private static final long serialVersionUID = 1L;
}
