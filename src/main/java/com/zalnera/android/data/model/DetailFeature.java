package com.zalnera.android.data.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items grouped by type code: "1" previews, "2" titbits, "3" other.
 */
public class DetailFeature {
	private Map<String, List<DetailFeature$FeatureItem>> itemsByType = new HashMap<String, List<DetailFeature$FeatureItem>>();

	/**
	 * Creates the list the first time a type is seen; items keep the order they were added.
	 */
	public void addItem(String type, DetailFeature$FeatureItem item) {
		List<DetailFeature$FeatureItem> items = null;
		if (!itemsByType.containsKey(type)) {
			items = new ArrayList<DetailFeature$FeatureItem>();
			itemsByType.put(type, items);
		} else {
			items = itemsByType.get(type);
		}
		if (items != null) {
			items.add(item);
		}
	}

	/**
	 * Null when no item of this type was added.
	 */
	public List<DetailFeature$FeatureItem> getOther() {
		return itemsByType.get("3");
	}

	public List<DetailFeature$FeatureItem> getPreview() {
		return itemsByType.get("1");
	}

	public List<DetailFeature$FeatureItem> getTitbits() {
		return itemsByType.get("2");
	}
}
