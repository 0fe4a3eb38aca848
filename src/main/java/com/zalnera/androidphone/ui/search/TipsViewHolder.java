/*
 * Holder for a tip row with a divider, an icon and a title, plus the adapter that owns it.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TipsViewHolder {

	final TipsAdapter adapter;

	TipsViewHolder(TipsAdapter adapter) {
		this.adapter = adapter;
	}

	View divider;
	ImageView icon;
	TextView title;

}
