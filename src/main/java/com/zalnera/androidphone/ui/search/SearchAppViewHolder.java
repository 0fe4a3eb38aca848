/*
 * Holder for the views of one app search row: a poster image, a title, a rating bar with score
 * text, a button, and extra and tag layouts. Each field stays null until assigned.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class SearchAppViewHolder {

	RelativeLayout container;
	AsyncImageView poster;
	TextView title;
	RatingBar ratingBar;
	TextView score;
	Button button;
	View divider;
	LinearLayout extraLayout;
	RelativeLayout tagLayout;
	TextView tag;

}
