package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One quality (ft) of a channel: its stream name (rid) and bitrate.
 */
public class BitrateItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int ft;
	public String name;
	public int bitrate;
}
