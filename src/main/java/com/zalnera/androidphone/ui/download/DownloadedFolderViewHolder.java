/*
 * Holds the thumbnail, title, button and checkbox views of one downloaded folder row for reuse.
 */
package com.zalnera.androidphone.ui.download;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class DownloadedFolderViewHolder {
	AsyncImageView thumbnail;
	TextView title;
	Button button;
	CheckBox checkBox;
}
