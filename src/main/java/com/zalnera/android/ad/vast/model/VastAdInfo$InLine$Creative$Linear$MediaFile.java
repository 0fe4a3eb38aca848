/*
 * Describes one media file by id, url, delivery, type, width, height and an aspect-ratio flag. All
 * but url are private and never assigned in this class, so a new instance reports null, 0 or false
 * from those getters.
 */
package com.zalnera.android.ad.vast.model;

import java.io.Serializable;

public class VastAdInfo$InLine$Creative$Linear$MediaFile implements Serializable {
	private static final long serialVersionUID = -5364141951329799370L;
	private String id;
	/**
	 * Unlike the other fields, url is public, so any code can write it directly; getUrl reads this
	 * same field.
	 */
	public String url;
	private String delivery;
	private String type;
	private int width;
	private int height;
	private boolean maintainAspectRatio;

	VastAdInfo$InLine$Creative$Linear$MediaFile() {
	}

	public String getDelivery() {
		return delivery;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public boolean getMaintainAspectRatio() {
		return maintainAspectRatio;
	}


	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

}
