/*
 * Holds the views of one finished-download row so RemoteDownloadedListAdapter looks them up once
 * on inflation and finds them again through the row's tag when the row is recycled.
 */
package com.zalnera.androidphone.ui.ms.remote;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class DownloadedViewHolder {
    AsyncImageView folderIcon;
    AsyncImageView icon;
    AsyncImageView slotIcon;
    AsyncImageView appIcon;
    TextView title;
    View markView;
    RatingBar ratingBar;
    View durationView;
    TextView durationText;
    TextView sizeText;
    ImageView controlImage;
    TextView controlText;
}
