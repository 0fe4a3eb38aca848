package com.zalnera.android.data.feed.model.item;

import java.io.Serializable;

/**
 * What a feed post refers to (a film "Movie", a live "Channel"...): its id (refId "Movie_123"), title and the facts shown with it.
 */
public class FeedReply implements Serializable {
	private static final long serialVersionUID = 1L;

	private String refId;
	private String type;
	private String title;
	private String year;
	private String area;
	private String actors;
	private String category;
	private String coverImageUrl;
	private String slotImageUrl;

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public String getSlotImageUrl() {
		return slotImageUrl;
	}

	public void setSlotImageUrl(String slotImageUrl) {
		this.slotImageUrl = slotImageUrl;
	}
}
