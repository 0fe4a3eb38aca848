package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A recommended video of a detail page's recommendations.
 */
public class RecommendItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String algorithm;
	public String category;
	public String coverPath;
	public boolean highlighted;
	public long id;
	public String maskText;
	public long playCount;
	public String posterPath;
	public String title;
	public long vid;

	public String getAlgorithm() {
		return algorithm;
	}

	public String getCategory() {
		return category;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public long getId() {
		return id;
	}

	public String getMaskText() {
		return maskText;
	}

	public long getPlayCount() {
		return playCount;
	}

	public String getPosterPath() {
		return posterPath;
	}

	public String getTitle() {
		return title;
	}

	public long getVid() {
		return vid;
	}
}
