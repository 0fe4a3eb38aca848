/*
 * When the ID-type wheel stops scrolling, copies its current item into the picker's selectedIndex
 * and refreshes the adapter so that the highlighted row follows.
 */
package com.zalnera.androidphone.ui.singtoknown;

import com.zalnera.androidphone.layout.wheelview.WheelView;

class WheelScrollListener
		implements
		com.zalnera.androidphone.layout.wheelview.WheelScrollListener {

	final IdTypePicker dialog;

	WheelScrollListener(IdTypePicker dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.selectedIndex = dialog.wheelView.getCurrentItem();
		dialog.adapter.notifyDataChanged();
	}
}
