package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The introduction of one episode of a channel: its number (title), name, length and text.
 */
public class EpisodeInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String name;
	public String duration;
	public String content;

	@Override
	public String toString() {
		return title + " " + name;
	}
}
