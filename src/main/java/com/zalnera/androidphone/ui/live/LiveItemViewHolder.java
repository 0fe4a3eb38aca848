/*
 * View holder for one live list row: logo and poster async images plus title, subtitle and time
 * text views.
 */
package com.zalnera.androidphone.ui.live;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class LiveItemViewHolder {
    AsyncImageView logoImage;
    AsyncImageView posterImage;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
}
