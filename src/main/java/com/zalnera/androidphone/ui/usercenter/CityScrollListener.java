/*
 * Tracks scrolling of the city wheel. While a scroll runs it sets cityScrolling so
 * CityChangeListener skips the intermediate changes. When the scroll finishes it copies the
 * wheel's current item into cityIndex and refreshes the highlight.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.OnWheelScrollListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class CityScrollListener implements OnWheelScrollListener {
	final AddressPickerDialog owner;

	CityScrollListener(AddressPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		owner.cityScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		owner.cityScrolling = false;
		owner.cityIndex = owner.cityWheel.getCurrentItem();
		owner.cityAdapter.notifyDataChanged();
	}
}
