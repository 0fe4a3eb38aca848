/*
 * Marks yearScrolling for the length of a drag on the year wheel. On finish it clears the flag,
 * reads the wheel's resting item into selectedYear, repaints, and runs updateDayRange followed by
 * notifyDateChanged, the same sequence as the change listener.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelScrollListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class YearScrollListener implements WheelScrollListener {

	final BirthPickerDialog dialog;

	YearScrollListener(BirthPickerDialog birthpickerdialog) {
		super();
		dialog = birthpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		dialog.yearScrolling = false;
		dialog.selectedYear = dialog.yearWheel.getCurrentItem();
		dialog.yearAdapter.notifyDataChanged();
		dialog.updateDayRange();
		dialog.notifyDateChanged();
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
		dialog.yearScrolling = true;
	}
}
