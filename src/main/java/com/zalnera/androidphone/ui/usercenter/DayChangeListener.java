package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelChangedListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class DayChangeListener implements WheelChangedListener {

	final BirthPickerDialog dialog;

	DayChangeListener(BirthPickerDialog birthpickerdialog) {
		super();
		dialog = birthpickerdialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the new index; it is committed only when no day scroll is running.
		if(!dialog.dayScrolling) {
			dialog.selectedDay = newValue;
			dialog.dayAdapter.notifyDataChanged();
		}
	}
}
