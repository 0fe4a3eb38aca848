/*
 * Keeps the image and four text views of a tribe detail entry alongside the owning detail view;
 * callers fill the view fields after construction.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

class TribeDetailInfoHolder {
    
    TribeDetailInfoHolder(TribeDetailInfoView detail) {
        this.detail = detail;
    }
    
    public AsyncImageView image;
    public TextView title;
    public TextView subtitle;
    public TextView time;
    public TextView count;
    final TribeDetailInfoView detail;
}
