/*
 * Commits a non-drag change of the month wheel: the new index becomes selectedMonth, the month
 * rows are repainted and the dialog reports the date; during a drag the scroll listener commits
 * instead.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelChangedListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class MonthChangeListener implements WheelChangedListener {

	final BirthPickerDialog dialog;

	MonthChangeListener(BirthPickerDialog birthpickerdialog) {
		super();
		dialog = birthpickerdialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(!dialog.monthScrolling) {
			dialog.selectedMonth = newValue;
			dialog.monthAdapter.notifyDataChanged();
			dialog.notifyDateChanged();
		}
	}
}
