package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A play link of a channel's video.
 */
public class Playlink2 implements Serializable {

	private static final long serialVersionUID = 1L;

	public double endOffset;
	public long id;
	public double progress;
	public String sources;
	public double startOffset;

	public void setId(long id) {
		this.id = id;
	}
}
