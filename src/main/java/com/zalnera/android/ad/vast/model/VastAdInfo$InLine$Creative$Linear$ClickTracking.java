/*
 * Holds one click-tracking URL string; nothing in this class assigns it, so a newly constructed
 * instance returns null.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$ClickTracking implements Serializable {
	private static final long serialVersionUID = -6483546863296923727L;

	private String clickTrackingUrl;

	VastAdInfo$InLine$Creative$Linear$ClickTracking() {
	}
	
	public String getClickTrackingUrl() {
		return clickTrackingUrl;
	}

}
