/*
 * When the city wheel changes outside a scroll gesture, stores the new index in cityIndex and
 * refreshes the adapter so the white highlight moves to the new row; during a scroll,
 * CityScrollListener sets the index instead.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.OnWheelChangedListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class CityChangeListener implements OnWheelChangedListener {
	final AddressPickerDialog owner;

	CityChangeListener(AddressPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldVal, int newValue) {
		if (!owner.cityScrolling) {
			owner.cityIndex = newValue;
			owner.cityAdapter.notifyDataChanged();
		}
	}
}
