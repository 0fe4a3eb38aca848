package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a live channel's schedule: the date and its programs.
 */
public class LiveDay implements Serializable {

	private static final long serialVersionUID = 1L;

	public String date;
	public List<LiveProgram> programs;

	public String getDate() {
		return date;
	}

	public List<LiveProgram> getPrograms() {
		return programs;
	}
}
