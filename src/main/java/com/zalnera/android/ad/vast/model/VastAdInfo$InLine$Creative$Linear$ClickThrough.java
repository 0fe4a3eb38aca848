/*
 * Holds one click-through URL string; nothing in this class assigns it, so a newly constructed
 * instance returns null.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$ClickThrough implements Serializable {
	private static final long serialVersionUID = -564346368391647543L;

	private String clickThroughUrl;

	VastAdInfo$InLine$Creative$Linear$ClickThrough() {
	}

	public String getClickThroughUrl() {
		return clickThroughUrl;
	}
}
