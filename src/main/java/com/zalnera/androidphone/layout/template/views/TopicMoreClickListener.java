/*
 * Reports a click through the topic template with the template's whole data rather than one
 * entry's ActionParams.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

class TopicMoreClickListener implements View.OnClickListener {
    
    TopicMoreClickListener(TopicTemplate topic) {
        this.topic = topic;
    }
    
    @Override
    public void onClick(View v) {
        topic.reportClick(topic.data);
    }
    
    final TopicTemplate topic;
}
