/*
 * Brackets a drag of the day wheel: starting sets dayScrolling so the change listener ignores
 * intermediate indices, and finishing clears it, commits the wheel's resting index as selectedDay
 * and repaints the highlight.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.layout.wheelview.WheelScrollListener;
import com.zalnera.androidphone.layout.wheelview.WheelView;

class DayScrollListener implements WheelScrollListener {

	final BirthPickerDialog dialog;

	DayScrollListener(BirthPickerDialog birthpickerdialog) {
		super();
		dialog = birthpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		dialog.dayScrolling = false;
		dialog.selectedDay = dialog.dayWheel.getCurrentItem();
		dialog.dayAdapter.notifyDataChanged();
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
		dialog.dayScrolling = true;
	}
}
