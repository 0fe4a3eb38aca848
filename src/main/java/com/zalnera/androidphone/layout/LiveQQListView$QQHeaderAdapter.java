package com.zalnera.androidphone.layout;

import android.view.View;

/**
 * The adapter side of a LiveQQListView: the pinned group header it shows on top, and which clicks it
 * keeps for itself.
 */
public interface LiveQQListView$QQHeaderAdapter {

	/** How the header stands at this position: 0 hidden, 1 shown, 2 being pushed up by the next group. */
	int getHeaderState(int groupPosition, int childPosition);

	/** Fills the header for this position, drawn at the given alpha (0-255). */
	void configureHeader(View header, int groupPosition, int childPosition, int alpha);

	/** A click on the pinned header; true when the adapter handled it. */
	boolean onHeaderClick(View header, int sectionIndex, int groupPosition, int childPosition);

	/** True when the adapter keeps the group click, so the list neither expands nor collapses it. */
	boolean interceptGroupClick(int groupPosition);

	View getHeaderView(LiveQQListView listView);
}
