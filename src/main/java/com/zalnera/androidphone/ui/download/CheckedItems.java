package com.zalnera.androidphone.ui.download;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The edit-mode selection of one download list: the checked rows by id, each with what deleting it needs. Every
 * change tells the listener how many rows are checked and whether that is all of them.
 */
class CheckedItems<T> {
	final Map<Long, T> items = new LinkedHashMap<Long, T>();
	boolean editMode;
	private ItemSelectionListener listener;

	void setListener(ItemSelectionListener listener) {
		this.listener = listener;
	}

	void set(long id, T item, boolean checked, int total) {
		if (checked) {
			items.put(id, item);
		} else {
			items.remove(id);
		}
		changed(total);
	}

	boolean isChecked(long id) {
		return items.containsKey(id);
	}

	boolean isAll(int total) {
		return total > 0 && items.size() >= total;
	}

	void clear(int total) {
		items.clear();
		changed(total);
	}

	void changed(int total) {
		if (listener != null) {
			listener.onItemChecked(items.size(), isAll(total));
		}
	}
}
