/*
 * Sets monthScrolling while the month wheel is dragged so the change listener skips intermediate
 * positions; when the drag ends it clears the flag, takes the wheel's current item as
 * selectedMonth, repaints and calls notifyDateChanged once.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelScrollListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class MonthScrollListener implements WheelScrollListener {

	final BirthPickerDialog dialog;

	MonthScrollListener(BirthPickerDialog birthpickerdialog) {
		super();
		dialog = birthpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		dialog.monthScrolling = false;
		dialog.selectedMonth = dialog.monthWheel.getCurrentItem();
		dialog.monthAdapter.notifyDataChanged();
		dialog.notifyDateChanged();
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
		dialog.monthScrolling = true;
	}
}
