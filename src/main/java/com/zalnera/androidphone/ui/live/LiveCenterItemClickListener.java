/*
 * Click handler bound to one section item; a click on any view it is attached to starts the
 * adapter's buy flow for that item.
 */
package com.zalnera.androidphone.ui.live;

import android.view.View;

import com.zalnera.android.data.model.section.SectionItem;

class LiveCenterItemClickListener implements View.OnClickListener {

	private final SectionItem item;
	final LiveCenterAdapter adapter;
	
	LiveCenterItemClickListener(LiveCenterAdapter adapter, SectionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

    @Override
    public void onClick(View v) {
    	adapter.startBuy(item);
    }
}
