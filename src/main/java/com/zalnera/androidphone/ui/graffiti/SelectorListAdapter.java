/*
 * List adapter that shows one CheckBox per row of a colours table, using the row's index 0 as the
 * box background. Row views are inflated once and then reused through a SelectorViewHolder stored
 * as the view tag.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zalnera.vas.gamecenter.R;

public class SelectorListAdapter extends BaseAdapter {

    private Context context;
    private int[][] colors;
    
    @Override
    public int getCount() {
        // A null table yields an empty list.
        return colors==null?0:colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past getCount, or a null table, return null instead of throwing.
        return position<getCount()&&colors!=null?colors[position]:null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox c = null;
        // A recycled view already carries the holder set in the inflation branch, so the CheckBox
        // lookup is skipped.
        if (convertView != null) {
            SelectorViewHolder holder = (SelectorViewHolder) convertView
                    .getTag();
            c = holder.checkBox;
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.graffiti_selector_item,null);
            
            c = (CheckBox) convertView.findViewById(R.id.button);
            SelectorViewHolder holder = new SelectorViewHolder(this);
            holder.checkBox = c;
            convertView.setTag(holder);
        }
        // Button and background are reset on every call so a recycled row shows the colour for its
        // current position.
        c.setButtonDrawable(android.R.color.transparent);
        c.setBackgroundResource(colors[position][0]);
        return convertView;
    }

}
