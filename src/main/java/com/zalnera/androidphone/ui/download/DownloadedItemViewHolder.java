/*
 * Holds the views of one downloaded video row: thumbnail, title, icon, status icon, size, date,
 * duration and selection checkbox.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class DownloadedItemViewHolder {
	AsyncImageView thumbnail;
	TextView title;
	ImageView icon;
	
	ImageView statusIcon;
	TextView size;
	TextView date;
	TextView duration;
	CheckBox checkBox;
}
