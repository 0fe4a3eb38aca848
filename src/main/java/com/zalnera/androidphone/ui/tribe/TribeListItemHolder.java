/*
 * Holds one row's child views; it is stored in the row's tag so recycled rows skip findViewById.
 */
package com.zalnera.androidphone.ui.tribe;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class TribeListItemHolder {
    public ImageView tagIcon;
    public AsyncImageView avatar;
    public TextView nameView;
}
