/*
 * Holds the views of one downloading row, including its progress bar, speed text and status text.
 * It also keeps the DownloadingListAdapter passed in at construction, which cannot change
 * afterwards.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class DownloadingItemViewHolder {
	AsyncImageView thumbnail;
	TextView title;
	ProgressBar progressBar;
	
	ImageView statusIcon;
	TextView size;
	TextView speed;
	TextView status;
	CheckBox checkBox;

	final DownloadingListAdapter adapter;

	DownloadingItemViewHolder(DownloadingListAdapter adapter) {
		this.adapter = adapter;
	}
}
