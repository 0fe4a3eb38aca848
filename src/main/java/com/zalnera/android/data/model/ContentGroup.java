package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of recommended content of a detail page.
 */
public class ContentGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public String contentIds;
	public int count;
	public String ids;
	public List<RecommendItem> items;
	public String sourceId;
	public String uuid;

	public String getContentIds() {
		return contentIds;
	}

	public int getCount() {
		return count;
	}

	public String getIds() {
		return ids;
	}

	public List<RecommendItem> getItems() {
		return items;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getUuid() {
		return uuid;
	}
}
