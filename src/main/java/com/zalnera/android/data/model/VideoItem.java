package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A video of a list (the code names the type only).
 */
public class VideoItem implements Serializable {

	private static final long serialVersionUID = 1L;
}
