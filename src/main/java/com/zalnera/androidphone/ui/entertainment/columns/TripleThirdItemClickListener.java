/*
 * Click handler that bindTriple sets on smallLayout3 for the third item when the first item is
 * shown as the big image. It keeps the values captured at bind time.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.ChannelItem;

class TripleThirdItemClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final int position;
    private final ChannelItem item;

    TripleThirdItemClickListener(EntertainmentColumnsViewHolder holder, Context context, int position, ChannelItem item) {
        super();
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // openItem turns the item into an Intent and starts the matching activity.
        holder.openItem(context, position, item);
    }
}
