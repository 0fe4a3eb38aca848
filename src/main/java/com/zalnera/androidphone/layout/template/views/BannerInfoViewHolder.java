/*
 * Holds the title, time, subtitle and status text views of one banner item, together with the
 * owning BannerTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.TextView;

public class BannerInfoViewHolder {
    public TextView title;
    public TextView time;
    public TextView subtitle;
    public TextView status;

    final BannerTemplate template;

    public BannerInfoViewHolder(BannerTemplate template) {
        this.template = template;
    }
}
