/*
 * Commits a non-drag change of the year wheel into selectedYear, repaints the year rows, then
 * calls updateDayRange before notifyDateChanged; while yearScrolling is set the scroll listener
 * does this instead.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelChangedListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class YearChangeListener implements WheelChangedListener {

	final BirthPickerDialog dialog;

	YearChangeListener(BirthPickerDialog birthpickerdialog) {
		super();
		dialog = birthpickerdialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(!dialog.yearScrolling) {
			dialog.selectedYear = newValue;
			dialog.yearAdapter.notifyDataChanged();
			dialog.updateDayRange();
			dialog.notifyDateChanged();
		}
	}
}
