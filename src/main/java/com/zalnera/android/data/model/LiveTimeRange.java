package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A time range of a live channel's programs.
 */
public class LiveTimeRange implements Serializable {

	private static final long serialVersionUID = 1L;

	public String endTime;
	public String startTime;
	public String title;

	public String getEndTime() {
		return endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTitle() {
		return title;
	}
}
