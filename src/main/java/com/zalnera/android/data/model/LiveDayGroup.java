package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The programs of one day of a live channel.
 */
public class LiveDayGroup implements Serializable {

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
