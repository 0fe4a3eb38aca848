package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

	/**
	 * Groups the items of a feature answer by kind: previews are videos, titbits are titbits,
	 * the rest are other items. The answer carries no ranking, so every item is a normal one.
	 */
	public static TitbitData of(DetailFeature feature) {
		TitbitData data = new TitbitData();
		if (feature != null) {
			data.add(feature.getPreview(), data.videos);
			data.add(feature.getTitbits(), data.titbits);
			data.add(feature.getOther(), data.items);
		}
		return data;
	}

	private void add(List<DetailFeature.FeatureItem> from, ArrayList<TitbitItem> kind) {
		if (from == null) {
			return;
		}
		for (DetailFeature.FeatureItem f : from) {
			TitbitItem item = new TitbitItem();
			item.id = f.id;
			item.title = f.title;
			item.time = f.getDurationTime();
			item.imageUrl = f.url;
			kind.add(item);
			normal.add(item);
		}
	}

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
