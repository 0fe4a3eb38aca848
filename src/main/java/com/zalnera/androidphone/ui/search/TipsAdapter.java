package com.zalnera.androidphone.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnera.android.data.search.model.SearchTip;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tip rows: the word, and for a tip that names a channel an icon that opens it.
 */
class TipsAdapter extends BaseAdapter {
    final Context context;
    private final List<SearchTip> tips = new ArrayList<SearchTip>();

    TipsAdapter(Context context) {
        this.context = context;
    }

    void setTips(List<SearchTip> list) {
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public SearchTip getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_tips_item, parent, false);
            holder = new TipsViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tips_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.tips_icon);
            holder.divider = convertView.findViewById(R.id.tips_divider);
            convertView.setTag(holder);
        } else {
            holder = (TipsViewHolder) convertView.getTag();
        }
        SearchTip tip = getItem(position);
        holder.title.setText(tip.word);
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (tip.channelId > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setOnClickListener(new TipsClickListener(this, tip, position));
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.icon.setOnClickListener(null);
        }
        return convertView;
    }
}
