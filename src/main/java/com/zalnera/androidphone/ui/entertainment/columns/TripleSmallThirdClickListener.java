/*
 * Click handler that bindTriple sets on smallLayout3 for the third item when all three items are
 * small. Items after the third are reached only through the more button.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.model.ChannelItem;

class TripleSmallThirdClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final int position;
    private final ChannelItem item;

    TripleSmallThirdClickListener(EntertainmentColumnsViewHolder holder, Context context, int position, ChannelItem item) {
        super();
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // Forwards the captured context, position and item to openItem.
        holder.openItem(context, position, item);
    }
}
