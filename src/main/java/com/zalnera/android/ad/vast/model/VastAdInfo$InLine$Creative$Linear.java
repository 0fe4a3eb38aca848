/*
 * Describes one linear creative: a duration string plus lists of tracking events, click-throughs,
 * click trackings, media files and creative extensions. Every field is private, has a getter only
 * and is never assigned in this class, so a new instance returns null from each getter, not empty
 * lists. Outside the package, instances come through the matching Builder.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;
import java.util.List;

public class VastAdInfo$InLine$Creative$Linear implements Serializable {
	private static final long serialVersionUID = -835577398496565760L;
	private String duration;
	private List<VastAdInfo$InLine$Creative$Linear$TrackingEvent> trackingEvents;
	private List<VastAdInfo$InLine$Creative$Linear$ClickThrough> videoClicks;
	private List<VastAdInfo$InLine$Creative$Linear$ClickTracking> clickTrackings;
	private List<VastAdInfo$InLine$Creative$Linear$MediaFile> mediaFiles;
	private List<VastAdInfo$InLine$Creative$Linear$CreativeExtension> creativeExtensions;

	VastAdInfo$InLine$Creative$Linear() {
	}

	public List<VastAdInfo$InLine$Creative$Linear$ClickTracking> getClickTrackings() {
		return clickTrackings;
	}

	public List<VastAdInfo$InLine$Creative$Linear$CreativeExtension> getCreativeExtensions() {
		return creativeExtensions;
	}

	/**
	 * Duration is kept as a String, unlike the int duration on VastAdInfo; no parsing happens
	 * here.
	 */
	public String getDuration() {
		return duration;
	}

	public List<VastAdInfo$InLine$Creative$Linear$MediaFile> getMediaFiles() {
		return mediaFiles;
	}

	public List<VastAdInfo$InLine$Creative$Linear$TrackingEvent> getTrackingEvents() {
		return trackingEvents;
	}

	/**
	 * Returns ClickThrough entries: the field is named videoClicks, while click trackings sit in
	 * the separate clickTrackings list.
	 */
	public List<VastAdInfo$InLine$Creative$Linear$ClickThrough> getVideoClicks() {
		return videoClicks;
	}

}
