/*
 * Click handler for the big image when a column holds one item. It keeps the holder, context, list
 * position and item captured at bind time, and passes them to
 * EntertainmentColumnsViewHolder.openItem on each tap.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.ChannelItem;

/**
 * 只有一个big image
 *
 */
class BigItemClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final int position;
    private final ChannelItem item;

    BigItemClickListener(EntertainmentColumnsViewHolder holder, Context context, int position, ChannelItem item) {
        super();
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // The position reaches openItem, which sends it as the "view_from" extra.
        holder.openItem(context, position, item);
    }
    
}
