/*
 * Holds the async-loaded avatar and the nickname text of the tribe index profile block, plus the
 * owning TribeIndexProfileTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class TribeIndexProfileViewHolder {
    public AsyncImageView avatar;
    public TextView nickname;

    final TribeIndexProfileTemplate template;

    public TribeIndexProfileViewHolder(TribeIndexProfileTemplate template) {
        this.template = template;
    }
}
