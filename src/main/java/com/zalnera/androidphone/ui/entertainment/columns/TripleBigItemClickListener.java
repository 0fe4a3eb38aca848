/*
 * Click handler that bindTriple sets on the big image when the first of three or more items uses
 * layout type 1. It keeps the holder, context, position and item from bind time.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.ChannelItem;

class TripleBigItemClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final int position;
    private final ChannelItem item;

    TripleBigItemClickListener(EntertainmentColumnsViewHolder holder, Context context, int position, ChannelItem item) {
        super();
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // Forwards to openItem, which sends the position as the "view_from" extra.
        holder.openItem(context, position, item);
    }
    
}
