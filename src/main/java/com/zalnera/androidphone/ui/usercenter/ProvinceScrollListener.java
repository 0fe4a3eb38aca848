/*
 * Tracks scrolling of the province wheel. The flag suppresses ProvinceChangeListener during the
 * scroll. When the scroll finishes, it copies the wheel's current item into provinceIndex,
 * refreshes the highlight and calls updateCities so the city wheel matches the new province.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.OnWheelScrollListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class ProvinceScrollListener implements OnWheelScrollListener {
	final AddressPickerDialog owner;

	ProvinceScrollListener(AddressPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		owner.provinceScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		owner.provinceScrolling = false;
		owner.provinceIndex = owner.provinceWheel.getCurrentItem();
		owner.provinceAdapter.notifyDataChanged();
		owner.updateCities();
	}
}
