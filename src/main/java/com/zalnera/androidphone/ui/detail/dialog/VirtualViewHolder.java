/*
 * Caches the marker icon, title and image views of one virtual list row, and is stored in the
 * row's tag for reuse.
 */
package com.zalnera.androidphone.ui.detail.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class VirtualViewHolder {
    final VirtualSelectDialog dialog;

    public ImageView icon;
    public TextView title;
    public AsyncImageView image;

    VirtualViewHolder(VirtualSelectDialog virtualSelectDialog) {
        this.dialog = virtualSelectDialog;
    }
}
