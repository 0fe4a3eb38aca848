/*
 * Holds the views of one tribe index post: title, subtitle, count and time text, the icon, the
 * async-loaded cover and avatar images, and the root view, plus the owning TribeIndexTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class TribeIndexViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public TextView count;
    public AsyncImageView cover;
    public TextView time;
    public View root;
    public AsyncImageView avatar;

    final TribeIndexTemplate template;

    public TribeIndexViewHolder(TribeIndexTemplate template) {
        this.template = template;
    }
}
