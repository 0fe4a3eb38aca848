/*
 * Click handler that bindDouble sets on smallLayout2 when the first item does not use layout type
 * 1, so that both items show as small images.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.ChannelItem;

class DoubleSmallItemClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final int position;
    private final ChannelItem item;

    DoubleSmallItemClickListener(EntertainmentColumnsViewHolder holder, Context context, int position, ChannelItem item) {
        super();
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // The captured position is passed on and becomes the "view_from" extra.
        holder.openItem(context, position, item);
    }
}
