/*
 * Caches the icon, name and button views of one settings row so that a recycled row can skip
 * findViewById.
 */
package com.zalnera.androidphone.ui.share;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemViewHolder {
    final ShareSettingAdapter adapter;
    ImageView icon;
    TextView name;
    TextView button;

    ShareItemViewHolder(ShareSettingAdapter adapter) {
        this.adapter = adapter;
    }
}
