/*
 * A list-row click listener that passes its fixed ChannelInfo to the adapter's openChannelDetail,
 * always with 2 as the second argument.
 */
package com.zalnera.androidphone.ui.category;

import android.view.View;

import com.zalnera.android.data.model.ChannelInfo;

/**
 * vip list click listener
 */
class ChannelClickListener implements View.OnClickListener {
    final VIPListAdapter adapter;
    private final ChannelInfo info;

    ChannelClickListener(VIPListAdapter adapter, ChannelInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.openChannelDetail(info, 2);
    }
}
