/*
 * Click handler for the big image shown first in a two-item column whose first item uses layout
 * type 1. It keeps the holder, context, position and item captured in bindDouble and forwards them
 * to openItem on each tap.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.ChannelItem;

/**
 * double layout 中的第一个 big image
 *
 */
class DoubleBigItemClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final int position;
    private final ChannelItem item;
    
    
    DoubleBigItemClickListener(EntertainmentColumnsViewHolder holder, Context context, int position, ChannelItem item) {
        super();
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.openItem(context, position, item);
    }

    
}
