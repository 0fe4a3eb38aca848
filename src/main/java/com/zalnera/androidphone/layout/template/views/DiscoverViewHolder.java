/*
 * Holds the views of one discover entry: title and subtitle text, async-loaded cover, icon, badge
 * image and the root view, plus the owning DiscoverTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class DiscoverViewHolder {
    public TextView title;
    public TextView subtitle;
    public AsyncImageView cover;
    public ImageView icon;
    public View root;
    public ImageView badge;

    final DiscoverTemplate template;

    public DiscoverViewHolder(DiscoverTemplate template) {
        this.template = template;
    }
}
