package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A source of a video.
 */
public class Source implements Serializable {

	private static final long serialVersionUID = 1L;

	public int bitrate;
	public String extra;
	public long filelength;
	public String mark;
	public String resolution;
}
