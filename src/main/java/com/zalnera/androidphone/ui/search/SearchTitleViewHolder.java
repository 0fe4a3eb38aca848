/*
 * Holder for a title row: a poster image with title and subtitle text.
 */
package com.zalnera.androidphone.ui.search;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class SearchTitleViewHolder {

	AsyncImageView poster;
	TextView title;
	TextView subtitle;

}
