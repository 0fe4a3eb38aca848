package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The programs of one day of a live channel.
 */
public class LiveDayGroup implements Serializable {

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
