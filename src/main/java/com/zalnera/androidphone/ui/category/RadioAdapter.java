/*
 * List adapter for plain text rows, each showing a channel title and the uploader's name after the
 * category_uploader label. It keeps its own copy of the list, filled by setItems, and the owner
 * calls notifyDataSetChanged afterwards.
 */
package com.zalnera.androidphone.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class RadioAdapter extends BaseAdapter {
    
    private Context context;
    private ArrayList<ChannelInfo> items = new ArrayList<ChannelInfo>();
    private LayoutInflater inflater;
    
    public RadioAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Copies the elements into the adapter's own list, and null empties it; later changes to the
     * caller's list show only after another setItems.
     */
    public void setItems(ArrayList<ChannelInfo> channels) {
        if(channels == null) {
            this.items.clear();
        } else {
            this.items.clear();
            for(int i = 0, size = channels.size(); i < size; ++i) {
                this.items.add(channels.get(i));
            }
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position is logged and gives null.
        try {
            return items.get(position);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        RadioViewHolder holder = null;
        // Views are inflated once and reused through the holder kept in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.category_walkman_item, parent, false);
            holder = new RadioViewHolder(this);
            holder.subtitle = (TextView) view.findViewById(R.id.category_item_title);
            holder.title = (TextView) view.findViewById(R.id.category_item_uploader);
            
            view.setTag(holder);
        } else {
            holder = (RadioViewHolder) view.getTag();
        }
        
        // Unlike getItem, there is no guard here, so position must be in range.
        ChannelInfo channelInfo = items.get(position);
        holder.subtitle.setText(channelInfo.getTitle());
        
        // String concatenation shows a null username as the text "null".
        holder.title.setText(context.getResources().getString(R.string.category_uploader) + channelInfo.username);
        
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
