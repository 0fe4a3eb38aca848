package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The information of a tag (the code names the type only).
 */
public class TagInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
