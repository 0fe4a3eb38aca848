/*
 * Click handler for a column's "more" button. It opens SectionListActivity with the whole column
 * as the "programList" extra and the list position as "view_from". The holder field is stored, but
 * onClick never reads it.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalnera.android.data.model.ChannelColumn;

class ColumnMoreClickListener implements View.OnClickListener {
    
    final EntertainmentColumnsViewHolder holder;
    private final Context context;
    private final ChannelColumn columnList;
    private final int position;

    
    ColumnMoreClickListener(EntertainmentColumnsViewHolder holder, 
    		Context context, ChannelColumn columnList, int position) {
        super();
        this.holder = holder;
        this.context = context;
        this.columnList = columnList;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent();
        intent.setClass(context, SectionListActivity.class);
        // The complete column travels in the Intent, so SectionListActivity gets every item,
        // including those beyond the three the row shows.
        intent.putExtra("programList", columnList);
        intent.putExtra("view_from", position);
        context.startActivity(intent);
    }
}
