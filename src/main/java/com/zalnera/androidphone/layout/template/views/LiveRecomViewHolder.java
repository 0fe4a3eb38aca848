/*
 * Holds the views of one recommended live program: the async-loaded cover and the title, time,
 * status and subtitle text, plus the owning LiveRecomTemplate.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class LiveRecomViewHolder {
    public AsyncImageView cover;
    public TextView title;
    public TextView time;
    public TextView status;
    public TextView subtitle;

    final LiveRecomTemplate template;

    public LiveRecomViewHolder(LiveRecomTemplate template) {
        this.template = template;
    }
}
