package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An item of a live list.
 */
public class LiveItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String endDate;
	public String startDate;
	public String startTime;
	public String title;

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTitle() {
		return title;
	}
}
