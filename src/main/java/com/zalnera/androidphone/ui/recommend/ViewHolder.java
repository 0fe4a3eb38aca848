package com.zalnera.androidphone.ui.recommend;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of one row built by the adapter; the adapter is fixed at construction.
 */
class ViewHolder {
	View rootView;
	TextView titleView;
	TextView subtitleView;
	TextView countView;
	TextView priceView;
	View badgeView;
	
	final RecommendRecentAdapter adapter;
	
	ViewHolder(RecommendRecentAdapter adapter) {
		this.adapter = adapter;
	}
}
