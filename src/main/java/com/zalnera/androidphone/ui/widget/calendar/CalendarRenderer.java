package com.zalnera.androidphone.ui.widget.calendar;

/**
 * Draws a day into its cell of a CalendarCard.
 */
public interface CalendarRenderer {
	void render(CheckableLayout cell, CalendarDay day);
}
