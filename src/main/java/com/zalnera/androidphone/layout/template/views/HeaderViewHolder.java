/*
 * Holds the async image and the root view of one header entry, plus the owning HeaderTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.util.imageloader.AsyncImageView;

class HeaderViewHolder {

    AsyncImageView image;
    View root;

    final HeaderTemplate template;

    HeaderViewHolder(HeaderTemplate template) {
        this.template = template;
    }
}
