package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One day of a live channel's schedule: the date and its programs.
 */
public class LiveDay implements Serializable {

	private static final long serialVersionUID = 1L;

	public String date;
	public String programs;

	public String getDate() {
		return date;
	}

	public String getPrograms() {
		return programs;
	}
}
