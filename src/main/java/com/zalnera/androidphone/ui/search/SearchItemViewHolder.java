/*
 * Holder for a compact search item row: an async image, title and subtitle text, plus an icon and
 * a badge image.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class SearchItemViewHolder {

	AsyncImageView image;
	TextView title;
	ImageView icon;
	TextView subtitle;
	ImageView badge;
}
