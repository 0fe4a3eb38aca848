package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A feature video (trailer, titbit) of a detail page.
 */
public class TitbitItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String imageUrl;
	public String time;
	public String title;

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}
}
