package com.zalnera.androidphone.ui.widget.calendar;

/**
 * A cell of a month card: its day of the month, and whether that day belongs to the month shown
 * (the cells before the first and after the last day belong to the months around it).
 */
public class CalendarDay {

	private final Integer day;
	private final boolean currentMonth;

	public CalendarDay(int day, boolean currentMonth) {
		this.day = day;
		this.currentMonth = currentMonth;
	}

	public Integer getDay() {
		return day;
	}

	public boolean isCurrentMonth() {
		return currentMonth;
	}
}
