package com.zalnera.androidphone.layout;

import android.view.View;

/**
 * The adapter side of a QQListView: the pinned group header it shows on top, and which clicks it
 * keeps for itself.
 */
public interface QQListView$QQHeaderAdapter {

	/** How the header stands at this position: 0 hidden, 1 shown, 2 being pushed up by the next group. */
	int getHeaderState(int groupPosition, int childPosition);

	/** Fills the header for this position, drawn at the given alpha (0-255). */
	void configureHeader(View header, int groupPosition, int childPosition, int alpha);

	boolean isHeaderClickIgnored(int groupPosition);

	boolean isGroupClickIgnored(int groupPosition);

	View getHeaderView(QQListView listView);
}
