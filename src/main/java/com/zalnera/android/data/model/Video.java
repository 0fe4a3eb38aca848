package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One video (episode) of a channel: the EPG's playlink2 or a virtual site's episode. Travels in
 * Bundles ("extra_movie"), so it is Serializable.
 */
public class Video implements Serializable {

	private static final long serialVersionUID = 1L;

	public String contentType;
	public String date;
	public double duration;
	public double durationSecond;
	public boolean entertainment;
	public String extid;
	public long fileLength;
	public String m3u8Url;
	public long olt;
	public String pay;
	public String playCode;
	public int siteId;
	public String sloturl;
	public String swfUrl;
	public String title;
	public String url;
	public long vid;
	public boolean videoBegin;
	public boolean virtual;
	public String virtualID;
	public String virtualTitle;
	private boolean stop3g;

	/** The air date as the EPG gives it (variety shows list by date). */
	public String getDateString() {
		return date;
	}

	public boolean isEntertainment() {
		return entertainment;
	}

	public void setEntertainment(boolean entertainment) {
		this.entertainment = entertainment;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public String getPlayCode() {
		return playCode;
	}

	public void setPlayCode(String playCode) {
		this.playCode = playCode;
	}

	public int getSiteId() {
		return siteId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getVid() {
		return vid;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}

	/** Begun: flagged so, or its online time (olt, seconds; 0 when none) has come. */
	public boolean isVideoBegin() {
		return videoBegin || olt * 1000 <= com.zalnera.android.data.common.TimeHelper.currentTime();
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	public String getVirtualID() {
		return virtualID;
	}

	public void setVirtualID(String virtualID) {
		this.virtualID = virtualID;
	}

	/** Set when the user stopped this video on a mobile network. */
	public boolean is3gStop() {
		return stop3g;
	}

	public void set3gStop(boolean stop3g) {
		this.stop3g = stop3g;
	}
}
