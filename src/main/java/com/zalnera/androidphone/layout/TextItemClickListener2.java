/*
 * Per-item click handler for a HorizontalTextListView. It asks the item-click listener first and
 * selects the position only when that returns true; nothing happens without a listener.
 */
package com.zalnera.androidphone.layout;

import android.view.View;

class TextItemClickListener2 implements View.OnClickListener {
	final HorizontalTextListView listView;
	private final int position;

	TextItemClickListener2(HorizontalTextListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != listView.onItemClickListener) {
			if (listView.onItemClickListener.onItemClick(position)){
				listView.selectItem(position);
			}
		}

		
	}
}
