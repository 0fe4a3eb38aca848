/*
 * Holds the child views of one gift download row, found once when the row is inflated, so the row
 * can later update them directly on each refresh.
 */
package com.zalnera.vas.gamecenter.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class GCGiftDownloadView$GameListItemViewHolder
{
	GCGiftDownloadView$GameListItemViewHolder(GCGiftDownloadView view)
	{
		this.owner = view;
	}

	final GCGiftDownloadView owner;
	AsyncImageView icon;
	TextView name;
	ImageView badge;
	RatingBar rating;
	TextView summary;
	TextView sizeText;
	Button actionButton;
	ProgressBar progressBar;
	TextView progressText;
	TextView newTag;
}
