package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A play link of a channel's video.
 */
public class Playlink2 implements Serializable {

	private static final long serialVersionUID = 1L;

	public double endOffset;
	public long id;
	public double progress;
	public ArrayList<Source> sources = new ArrayList<Source>();
	public double startOffset;

	public void setId(long id) {
		this.id = id;
	}
}
