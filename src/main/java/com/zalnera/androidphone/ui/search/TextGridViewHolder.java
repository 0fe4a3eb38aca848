/*
 * Holder for a text grid cell with a title, a check box and an icon, plus the adapter that owns
 * it.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TextGridViewHolder {

	final TextGridAdapter adapter;

	TextGridViewHolder(TextGridAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	CheckBox checkBox;
	ImageView icon;
}
