/*
 * Public view slots for one channel row: title, subtitle and count text views plus an async image
 * view.
 */
package com.zalnera.androidphone.ui.category;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class ChannelViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView count;
    public AsyncImageView image;

    public ChannelViewHolder() {
    }
}
