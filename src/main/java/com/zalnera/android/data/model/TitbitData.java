package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The features of a video (trailers, titbits, other videos), grouped as the detail page lists
 * them: featured, hot and normal items, and by kind.
 */
public class TitbitData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<TitbitItem> featured = new ArrayList<TitbitItem>();
	private final ArrayList<TitbitItem> hot = new ArrayList<TitbitItem>();
	private final ArrayList<TitbitItem> normal = new ArrayList<TitbitItem>();
	private final ArrayList<TitbitItem> items = new ArrayList<TitbitItem>();
	private final ArrayList<TitbitItem> titbits = new ArrayList<TitbitItem>();
	private final ArrayList<TitbitItem> videos = new ArrayList<TitbitItem>();

	public ArrayList<TitbitItem> getFeatured() {
		return featured;
	}

	public ArrayList<TitbitItem> getHot() {
		return hot;
	}

	public ArrayList<TitbitItem> getNormal() {
		return normal;
	}

	/** Other items (neither titbits nor videos). */
	public ArrayList<TitbitItem> getItems() {
		return items;
	}

	public ArrayList<TitbitItem> getTitbits() {
		return titbits;
	}

	public ArrayList<TitbitItem> getVideos() {
		return videos;
	}
}
