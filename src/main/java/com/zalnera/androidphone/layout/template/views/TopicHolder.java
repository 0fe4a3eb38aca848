/*
 * Pairs a topic template with a title view and an icon view that callers assign after
 * construction.
 */
package com.zalnera.androidphone.layout.template.views;

import android.widget.ImageView;
import android.widget.TextView;

class TopicHolder {
    
    TopicHolder(TopicTemplate topic) {
        this.topic = topic;
    }
    
    final TopicTemplate topic;
    TextView title;
    ImageView icon;
}
