/*
 * Change listener for the gender wheel. Unless the owner's scrolling flag is set, it stores the
 * new index as selectedIndex and refreshes the adapter, so GenderWheelAdapter colours the selected
 * row white.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.OnWheelChangedListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class WheelSelectListener implements OnWheelChangedListener {
	final GenderPickerDialog owner;
	private final GenderWheelAdapter adapter;

	WheelSelectListener(GenderPickerDialog owner, GenderWheelAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!owner.scrolling) {
			owner.selectedIndex = newValue;
			this.adapter.notifyDataChanged();
		}

	}
}
