/*
 * Passes the ChannelInfo captured at construction to the template's callback through onDataUpdated
 * when a channel is tapped. With no callback set, the tap is ignored.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;

class VipChannelClickListener implements View.OnClickListener {

    final VipItemTemplate template;

    private final ChannelInfo channel;

    VipChannelClickListener(VipItemTemplate template, ChannelInfo channel) {
        this.template = template;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        if (template.getTemplate() != null) {
            template.getTemplate().onDataUpdated(channel);
        }
    }
}
