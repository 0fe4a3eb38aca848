/*
 * Reports a click on one topic entry through the template's reportClick with the ActionParams
 * captured at construction, so each entry needs its own listener to report its own item.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.page.ActionParams;

class TopicItemClickListener implements View.OnClickListener {
    
    TopicItemClickListener(TopicTemplate topic, ActionParams item) {
        this.topic = topic;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        topic.reportClick(item);
    }
    
    final TopicTemplate topic;
    private final ActionParams item;
}
