/*
 * When the province wheel changes outside a scroll gesture, stores the new index, refreshes the
 * province highlight, and reloads the city wheel with that province's cities through updateCities.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.OnWheelChangedListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class ProvinceChangeListener implements OnWheelChangedListener {
	final AddressPickerDialog owner;

	ProvinceChangeListener(AddressPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldVal, int newValue) {
		if (!owner.provinceScrolling) {
			owner.provinceIndex = newValue;
			owner.provinceAdapter.notifyDataChanged();
			owner.updateCities();
		}
	}
}
