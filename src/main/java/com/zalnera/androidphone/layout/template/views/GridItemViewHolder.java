/*
 * Holds the views of one full grid cell: title, price, subtitle and time text, the async-loaded
 * cover, icon and badge images, plus the owning GridTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class GridItemViewHolder {
    public TextView title;
    public AsyncImageView cover;
    public ImageView icon;
    public TextView price;
    public TextView subtitle;
    public ImageView badge;
    public TextView time;

    final GridTemplate template;

    public GridItemViewHolder(GridTemplate template) {
        this.template = template;
    }
}
