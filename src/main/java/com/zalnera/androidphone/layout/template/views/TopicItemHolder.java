/*
 * Bundles the views of one topic entry (image, title, subtitle, cover icon, reason, mark, time)
 * with its template; every view field is public and set by callers after construction.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.util.imageloader.AsyncImageView;

public class TopicItemHolder {
    
    public TopicItemHolder(TopicTemplate topic) {
        this.topic = topic;
    }
    
    public AsyncImageView image;
    public TextView title;
    public TextView subtitle;
    public ImageView coverIcon;
    
    public TextView reason;
    
    public ImageView mark;
    public TextView time;
    
    final TopicTemplate topic;
}
