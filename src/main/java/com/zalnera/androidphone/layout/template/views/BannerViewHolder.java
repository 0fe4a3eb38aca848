/*
 * Holds the title text and icon views of one banner entry, along with the owning BannerTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

class BannerViewHolder {
    TextView title;
    ImageView icon;

    final BannerTemplate template;

    BannerViewHolder(BannerTemplate template) {
        this.template = template;
    }
}
