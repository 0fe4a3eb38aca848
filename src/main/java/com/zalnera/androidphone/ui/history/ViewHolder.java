/*
 * Holder for the views of one history row, which the adapter fills in. Only the owning adapter is
 * set here, at construction; the view fields start as null.
 */
package com.zalnera.androidphone.ui.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class ViewHolder {

    AsyncImageView imageView;
    TextView titleView;
    TextView subtitleView;
    View contentView;
    LinearLayout bottomLayout;
    ImageView thumbView;
    CheckBox checkBox;
    View divider;
    final VideoHistoryAdapter adapter;

    ViewHolder(VideoHistoryAdapter videohistoryadapter) {
        adapter = videohistoryadapter;
    }
}
