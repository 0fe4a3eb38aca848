/*
 * Per-item click handler that selects its fixed position in the HorizontalTextListView only when
 * the registered item-click listener returns true.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class TextItemTapListener implements View.OnClickListener {
	final HorizontalTextListView listView;
	private final int position;

	TextItemTapListener(HorizontalTextListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != listView.onItemClickListener) {
			if(listView.onItemClickListener.onItemClick(position))
				listView.selectItem(position);
		}

	}
}
