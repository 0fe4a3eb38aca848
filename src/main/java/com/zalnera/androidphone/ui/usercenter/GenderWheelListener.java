/*
 * Marks the gender dialog as scrolling while the wheel moves. When the wheel stops, it stores the
 * wheel's current item as selectedIndex and tells the adapter to redraw.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelView;
import com.zalnera.androidphone.layout.wheelview.WheelScrollListener;

class GenderWheelListener implements WheelScrollListener {
	final GenderPickerDialog owner;
	private final com.zalnera.androidphone.layout.wheelview.WheelView wheelView;
	private final GenderWheelAdapter adapter;

	GenderWheelListener(GenderPickerDialog owner, com.zalnera.androidphone.layout.wheelview.WheelView wheelView, GenderWheelAdapter adapter) {
		this.owner = owner;
		this.wheelView = wheelView;
		this.adapter = adapter;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		owner.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		owner.scrolling = false;
		// The index is read from the wheelView passed to the constructor, not from the wheel
		// argument.
		owner.selectedIndex = wheelView.getCurrentItem();
		adapter.notifyDataChanged();
	}
}
