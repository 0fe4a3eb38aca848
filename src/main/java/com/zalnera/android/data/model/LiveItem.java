package com.zalnera.android.data.model;

import com.zalnera.android.network.ParseUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * An item of a live list.
 */
public class LiveItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String endTime;
	public String startTime;
	public String title;

	/** End, parsed from endTime ("yyyy-MM-dd HH:mm:ss"), or null. */
	public Date getEndDate() {
		return ParseUtil.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
	}

	public Date getStartDate() {
		return ParseUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTitle() {
		return title;
	}
}
