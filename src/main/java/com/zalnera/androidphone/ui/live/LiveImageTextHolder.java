/*
 * View holder that pairs an async-loading image with a text label for one list row.
 */
package com.zalnera.androidphone.ui.live;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class LiveImageTextHolder {
    public AsyncImageView image;
    public TextView text;
}
