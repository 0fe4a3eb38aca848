/*
 * Holds the two item views of one recent-list row, with their title and subtitle text views, plus
 * the adapter that owns the row.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
	View item1;
	TextView title1;
	TextView subtitle1;
	View item2;
	TextView title2;
	TextView subtitle2;
	
	final RecommendRecentAdapter adapter;
	
	ViewHolder(RecommendRecentAdapter adapter) {
		this.adapter = adapter;
	}
}
