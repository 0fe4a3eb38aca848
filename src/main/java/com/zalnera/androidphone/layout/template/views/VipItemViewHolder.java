/*
 * Holds the views of one full VIP item: title, price and subtitle text, the async-loaded cover,
 * icon and badge images, plus the owning VipItemTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class VipItemViewHolder {
    public TextView title;
    public AsyncImageView cover;
    public ImageView icon;
    public TextView price;
    public TextView subtitle;
    public ImageView badge;

    final VipItemTemplate template;

    public VipItemViewHolder(VipItemTemplate template) {
        this.template = template;
    }
}
